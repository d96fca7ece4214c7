Stand-in for Samsung's SPL colour profile 1130.cts (the printer model's colour table for the SPL encoder library),
which can't be had. SplPrintJob copies it to the temp directory and hands its path to the encoder; the encoder
stand-in (stubs/splcomposer) reads no profile.

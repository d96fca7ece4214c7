package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Stand-in for a Windows host that shares a printer: Debian's Samba (smbd; apt packages samba and
 * smbclient) on
 * 127.0.0.1:445, SMB1 allowed and guests admitted, with one printer share whose print command
 * copies each finished job's spool file to out/; the print spooler service (MS-RPRN on
 * \PIPE\spoolss) is Samba's own. The printer's DsDriver printLanguage value, which
 * PrinterAttributes reads to pick the printer language, is put in Samba's registry (net registry
 * import) once smbd has made the printer's keys. Given a user (a Unix user of this machine, e.g.
 * root) and password, the printer admits only that user, whose password is in Samba's own user
 * database (tdbsam, smbpasswd) in the folder. Everything lives in a temporary folder that close()
 * removes.
 */
final class SambaSpooler implements Closeable {
    private final File dir;
    private final File out;
    private final Process smbd;

    SambaSpooler(String printer, String language) throws IOException, InterruptedException {
        this(printer, language, null, null);
    }

    SambaSpooler(String printer, String language, String user, String password)
            throws IOException, InterruptedException {
        dir = Files.createTempDirectory("samba").toFile();
        out = new File(dir, "out");
        for (String name : new String[] {"private", "lock", "state", "cache", "pid", "ncalrpc", "log", "out"}) {
            new File(dir, name).mkdirs();
        }
        File spool = new File(dir, "spool");
        spool.mkdirs();
        spool.setWritable(true, false);
        String d = dir.getAbsolutePath();
        write("printcap", printer + ":\n");
        write("smb.conf", "[global]\n"
                + "interfaces = 127.0.0.1\nbind interfaces only = yes\nsmb ports = 445\ndisable netbios = yes\n"
                + "server min protocol = NT1\nntlm auth = yes\nmap to guest = Bad User\nrestrict anonymous = 0\n"
                + (user == null ? "guest account = root\n" : "passdb backend = tdbsam\n")
                + "private dir = " + d + "/private\nlock directory = " + d + "/lock\n"
                + "state directory = " + d + "/state\ncache directory = " + d + "/cache\n"
                + "pid directory = " + d + "/pid\nncalrpc dir = " + d + "/ncalrpc\nlog file = " + d + "/log/log.%m\n"
                + "printing = bsd\nprintcap name = " + d + "/printcap\nload printers = yes\n"
                + "[" + printer + "]\npath = " + spool + "\nprintable = yes\n"
                + (user == null ? "guest ok = yes\n" : "valid users = " + user + "\n")
                + "print command = cp %s " + out + "/.job-%j && mv " + out + "/.job-%j " + out + "/job-%j.prn; rm %s\n"
                + "lpq command = true\nlprm command = true\n");
        StringBuilder value = new StringBuilder();
        for (byte b : (language + "\0\0").getBytes(StandardCharsets.UTF_16LE)) {
            value.append(value.length() > 0 ? "," : "").append(String.format("%02x", b));
        }
        write("printer.reg", "Windows Registry Editor Version 5.00\n\n"
                + "[HKEY_LOCAL_MACHINE\\Software\\Microsoft\\Windows NT\\CurrentVersion\\Print\\Printers\\" + printer
                + "\\DsDriver]\n\"printLanguage\"=hex(7):" + value + "\n\n");
        if (user != null) {
            Process smbpasswd = new ProcessBuilder("smbpasswd", "-c", d + "/smb.conf", "-s", "-a", user)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            try (java.io.OutputStream in = smbpasswd.getOutputStream()) {
                in.write((password + "\n" + password + "\n").getBytes(StandardCharsets.UTF_8));
            }
            if (!smbpasswd.waitFor(30, TimeUnit.SECONDS) || smbpasswd.exitValue() != 0) {
                throw new IOException("smbpasswd failed");
            }
        }
        smbd = new ProcessBuilder("smbd", "-F", "-s", d + "/smb.conf")
                .redirectErrorStream(true).redirectOutput(new File(dir, "log/smbd.out")).start();
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", 445), 500);
                break;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end || !smbd.isAlive()) {
                    close();
                    throw new IOException("smbd did not start", e);
                }
                Thread.sleep(100);
            }
        }
        // Samba makes the printer's registry keys when it is first asked for the printer; the
        // value goes in after that.
        run("rpcclient", "127.0.0.1", "-U" + (user == null ? "%" : user + "%" + password), "-s", d + "/smb.conf", "-c", "getprinter " + printer);
        run("net", "-s", d + "/smb.conf", "registry", "import", d + "/printer.reg");
    }

    /** The bytes of the first job the printer share printed, or null when none came in time. */
    byte[] awaitJob(long timeoutMs) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            File[] jobs = out.listFiles((folder, name) -> name.startsWith("job-"));
            if (jobs != null && jobs.length > 0) {
                return Files.readAllBytes(jobs[0].toPath());
            }
            Thread.sleep(100);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    private void write(String name, String text) throws IOException {
        Files.write(new File(dir, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void run(String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (!process.waitFor(30, TimeUnit.SECONDS) || process.exitValue() != 0) {
            throw new IOException(String.join(" ", command) + " failed");
        }
    }

    @Override
    public void close() throws IOException {
        if (smbd != null) {
            // smbd's RPC helpers (samba-dcerpcd and the rpcd_* workers) detach from it; like smbd
            // they name this instance's configuration on their command line.
            String config = new File(dir, "smb.conf").getAbsolutePath();
            List<ProcessHandle> processes = ProcessHandle.allProcesses()
                    .filter(p -> p.info().commandLine().map(c -> c.contains(config)).orElse(false))
                    .collect(Collectors.toList());
            processes.forEach(ProcessHandle::destroy);
            for (ProcessHandle process : processes) {
                try {
                    process.onExit().get(5, TimeUnit.SECONDS);
                } catch (Exception e) {
                    process.destroyForcibly();
                }
            }
        }
        try {
            run("rm", "-rf", dir.getAbsolutePath());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Builds a multi-channel colour gradient from stops and samples it as a weighted average over a
 * range. addStop keeps stops sorted by position and clears the cached segments. getSegments
 * rebuilds them through buildSegments, which moves or pads the stops so they run from 0 to 1 and
 * then makes one SampleRamp per adjacent pair. evaluate and getTotalLength read those segments, so
 * a stop change takes effect on the next call. Each colour is an int array whose length must equal
 * the channel count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ColorGradient 
{
	/**
	 * Fixed settings: interpolation mode 0 for every ramp, four channels per colour, and results
	 * clamped to 0..255.
	 */
	public ColorGradient ()
	{
		this.interpolation = 0;
		this.channels = 4;
		this.maxValue = 0xFF;
	}
	
	public final void addStop (double offset, int[] color)
	{
		if (color == null || color.length != channels)
			throw new IllegalArgumentException ();
		
		GradientStop root;
		root = new GradientStop (this, offset, color);
		// Any added stop invalidates the cached segments, so the next getSegments call rebuilds
		// them.
		segments.clear ();
		if (stops.size () > 0)
		{
			int c = 1, i;
			
			// At or below 0 only one stop is kept at the front: an existing non-positive first
			// stop is replaced when the new offset is at or above it, otherwise the call changes
			// nothing; a positive first stop gets the new one inserted before it. The branch at or
			// above 1 mirrors this at the end.
			if (offset <= 0d)
			{
				if (((GradientStop) stops.get (0)).getPosition () <= 0d)
				{
					if (offset >= ((GradientStop) stops.get (0)).getPosition ())
					{
						root = new GradientStop (this, offset, color);
						stops.set (0, root);
					}
				}
				else
				{
					stops.add (0, root);
				}
			}
			else if (offset >= 1d)
			{
				if (((GradientStop) stops.get (stops.size () - 1)).getPosition () >= 1d)
				{
					if (offset <= ((GradientStop) stops.get (stops.size () - 1)).getPosition ())
					{
						root = new GradientStop (this, offset, color);
						stops.set (stops.size () - 1, root);
					}
				}
				else
				{
					stops.add (root);
				}
			}
			else
			{
				// Finds the first stop at or after offset; if there is none, i ends at size and c
				// stays positive, so the stop is appended.
				for (i = 0; i < stops.size (); ++i)
				{
					c = Double.compare (offset, ((GradientStop) stops.get (i)).getPosition ());
					if (c <= 0)
						break;
				}
				
				if (c != 0)
				{
					stops.add (i, root);
				}
				else
				{
					// An equal position holds at most two stops, a hard edge: stops A then B at
					// 0.5 give [A, B], and a third stop C at 0.5 replaces B to give [A, C].
					if ((i+1 < stops.size ()) && (((GradientStop) stops.get (i+1)).getPosition () == offset))
					{
						stops.set (i + 1, root);
					}
					else
					{
						stops.add (i + 1, root);
					}
				}
			}
		}
		else
		{
			stops.add (root);
		}
	}
	
	public final int getChannelCount ()
	{
		int count = this.channels;
		return count;
	}
	
	public final Collection getSegments ()
	{
		// Segments are built on the first request and reused until a stop is added.
		if (segments.size () == 0)
		{
			buildSegments ();
		}
		
		Collection result = this.segments;
		return result;
	}
	
	public final long getTotalLength ()
	{
		final Collection allSegments = getSegments ();
		
		long totalLength = 0L;
		
		Iterator i = allSegments.iterator ();
		SampleRamp lut;
		
		while (i.hasNext ())
		{
			lut = (SampleRamp) i.next ();
			totalLength += lut.getMaxDelta ();
		}
		
		return totalLength;
	}
	
	// Averages the channel samples lying between position and span
	public final void evaluate (double position, double span, int[] outChannels)
	{
		if (outChannels == null || outChannels.length != channels)
			throw new IllegalArgumentException ();
		
		if (Double.isNaN (position) || Double.isInfinite (position) || 
		    Double.isNaN (span) || Double.isInfinite (span))
		{
			throw new IllegalArgumentException ();
		}
		
		// evaluate needs at least one stop, since the segments below are read by index.
		this.getSegments ();
		
		if (span <= 0.0d)
		{
			((SampleRamp) segments.get (0)).interpolate (0.0d, outChannels);
			return;
		}
		
		if (position >= 1.0d)
		{
			((SampleRamp) segments.get (segments.size () - 1)).interpolate (1.0d, outChannels);
			return;
		}
		
		// This local channels array shadows the field, which is reached as this.channels.
		double[] channels = new double[this.channels];
		int[] sample = new int[this.channels];
		
		SampleRamp inputSegment;
		double brightness = 0d;
		double start = position;
		boolean endEncountered = false;
		
		for (Iterator i = segments.iterator (); i.hasNext ();)
		{
			inputSegment = (SampleRamp) i.next ();
			if (inputSegment.isNotBefore (position)) 
			{
				// start and span are both positions here, and span is the end. Example with
				// position 0.1, span 0.6 and segment span 0.2, if every sample succeeds: start 0.1
				// gets weight 0.2, start 0.3 gets 1, and start 0.5 runs past the end, gets 0.1 and
				// ends the outer loop, so brightness is 1.3.
				while (start < span)
				{
					if (!inputSegment.interpolate (start, sample))
					{
						break;
					}
					
					if (FloatUtil.isEqual (start, position))
					{
						brightness += accumulateSegment (inputSegment, start, position, span, channels, sample);
					}
					else if (inputSegment.span () + start > span)
					{
						brightness += accumulateSegment (inputSegment, start, position, span, channels, sample);
						endEncountered = true;
					}
					else
					{
						int p = 0;
						while (p < channels.length)
						{
							channels[p] += sample[p];
							p++;
						}
						
						brightness += 1d;	
					}
					
					start += inputSegment.span ();
				}
				
				if (endEncountered)
				{
					break;
				}
			}
		}
		
		for (int i = 0; i < channels.length; ++i)
		{
			// With no samples, 0 / 0 gives NaN, which Math.round turns into 0.
			outChannels[i] = (int) Math.round (channels[i] / brightness);
			outChannels[i] = Math.max (outChannels[i], 0);
			outChannels[i] = Math.min (outChannels[i], maxValue);
		}
	}
	
	/**
	 * Changes stops itself, so the padding stops stay and later addStop calls see them as ordinary
	 * stops.
	 */
	private void buildSegments ()
	{
		segments.clear ();
		
		if (stops.size () > 0)
		{
			int c;
			GradientStop 
				head,
				last
			;
			
			head = (GradientStop) stops.get (0);
			if (stops.size () > 1)
			{
				c = Double.compare (head.getPosition (), 0d);
				// A first stop below 0 is moved to 0 and its values are overwritten in place with
				// the ramp's value at 0. A first stop above 0 gets a copy placed at 0 that shares
				// its values array.
				if (c < 0)
				{
					GradientStop previous = (GradientStop) stops.get (1);
					SampleRamp ramp = new SampleRamp (
						head,
						previous,
						interpolation
					);
					
					head.setPosition (0d);
					ramp.interpolate (0d, head.getValues ());
				}
				else if (c > 0)
				{
					GradientStop value = head.duplicate ();
					value.setPosition (0d);
					stops.add (0, value);
				}
				
				last = (GradientStop) stops.get (stops.size () - 1);
				c = Double.compare (last.getPosition (), 1d);
				if (c > 0)
				{
					GradientStop previous = (GradientStop) stops.get (stops.size () - 2);
					SampleRamp ramp = new SampleRamp ( previous, last, interpolation );
					
					last.setPosition (1d);
					ramp.interpolate (1d, last.getValues ());
				}
				else if (c < 0)
				{
					GradientStop imgInfo = last.duplicate ();
					imgInfo.setPosition (1d);
					stops.add (imgInfo);
				}
			}
			else
			{
				// A lone stop is moved to 0 and a copy is added at 1, which gives one flat
				// segment.
				GradientStop value;
				
				head.setPosition (0d);
				value = head.duplicate ();
				value.setPosition (1d);
				stops.add (value);
			}
		}
		
		SampleRamp lut;
		for (int i = 0; i < stops.size () - 1; ++i)
		{
			lut = new SampleRamp (
				(GradientStop) stops.get (i), 
				(GradientStop) stops.get (i + 1), 
				interpolation
			);
			segments.add (lut);
		}
	}
	
	/**
	 * Weight = min(a + segment span, span) - max(a, b). Example: segment span 0.25, a = b = 0.1,
	 * span 0.3 gives min(0.35, 0.3) - 0.1 = 0.2. Each channel gains sample × weight.
	 */
	private static final double accumulateSegment (SampleRamp imageBuffer, double a, double b, double span, double[] channel, int[] destination)
	{
		double abc, d;
		double def, result;
		
		abc = imageBuffer.span ();
		d = abc + a;
		def = Math.min (d, span) - Math.max (a, b);
		
		for (int p = 0; p < channel.length; p++)
		{
			channel[p] += destination[p] * def;
		}
		result = def;
		
		return result;
	}
	
	private final int maxValue;
	
	private final List stops = new ArrayList ();
	private final List segments = new ArrayList ();
	
	private final int interpolation;
	private final int channels;
}

/*
 * Holds a section's page size, margins and orientation, plus the parsed setting elements, so new
 * values can be written back into them. applySize looks up media dimensions by format code, turns
 * them into an integer size through sizeFor, and updates the fields. It then rewrites the pgSz
 * attributes w, h, code and orient, adding code and orient if absent, and the four pgMar margins.
 * computeSize returns the area left inside the margins for a paper code.
 */
package unnamed;

import java.util.List;

public final class SectionPageSetup {
    public String name;

    public int width;

    public int height;

    public int top;

    public int right;

    public int bottom;

    public int left;

    public List pageElements;

    public boolean portrait = true;


    public final void applySize(short format, boolean defaultPortrait) {
        // A format of -1 leaves the fields and elements unchanged.
        if (format == -1)
            return;

        MediaDimensions selected = MediaRegistry.find(format);
        // If no media is found, sizeFor returns the current width and height, so only the code and
        // orient attributes change.
        IntDimension size = this.sizeFor(selected, defaultPortrait);
        this.width = size.width;
        this.height = size.height;

        // Orientation follows the caller's flag, not the parsed orient value.
        if (defaultPortrait != this.portrait) {
            this.portrait = defaultPortrait;
        }

        // Needs a non-null element list. pgSz must have w and h, and pgMar must have all four
        // margins.
        for (XmlElement element : (List<XmlElement>) this.pageElements) {
            if (element.name.compareTo("pgSz") == 0) {
                XmlAttribute widthAttribute = element.getAttribute("w");
                widthAttribute.value = Integer.toString(this.width);
                XmlAttribute attribute = element.getAttribute("h");
                attribute.value = Integer.toString(this.height);
                attribute = element.getAttribute("code");
                if (attribute == null) {
                    // New attributes take the namespace of the w attribute.
                    attribute = new XmlAttribute(widthAttribute.namespaceUri, "code", Integer.toString((int)format));
                    element.attributes.add(attribute);
                }
                else {
                    attribute.value = Integer.toString((int)format);
                }

                attribute = element.getAttribute("orient");
                String value = this.portrait ? "portrait" : "landscape";
                if (attribute == null) {
                    attribute = new XmlAttribute(widthAttribute.namespaceUri, "orient", value);
                    element.attributes.add(attribute);
                }
                else {
                    attribute.value = value;
                }
            }
            else if (element.name.compareTo("pgMar") == 0) {
                XmlAttribute attribute = element.getAttribute("top");
                attribute.value = Integer.toString(this.top);
                attribute = element.getAttribute("right");
                attribute.value = Integer.toString(this.right);
                attribute = element.getAttribute("bottom");
                attribute.value = Integer.toString(this.bottom);
                attribute = element.getAttribute("left");
                attribute.value = Integer.toString(this.left);
            }
        }
    }


    public final IntDimension computeSize(short paperSize, boolean defaultPortrait) {
        IntDimension offrect = new IntDimension(0, 0);

        MediaDimensions paper = MediaRegistry.find(paperSize);
        IntDimension size = this.sizeFor(paper, defaultPortrait);
        // For example, a width of 12240 with left and right margins of 1440 each gives 9360.
        offrect.width = size.width - this.left - this.right;
        offrect.height = size.height - this.top - this.bottom;

        return offrect;
    }


    private IntDimension sizeFor(MediaDimensions paper, boolean defaultPortrait) {
        IntDimension size = new IntDimension(this.width, this.height);
        if (paper != null) {
            // Adds 0.5 and truncates, rounding positive sizes half up; 12239.6 becomes 12240.
            size.width = (int)(0.5 + paper.widthAt(4));
            size.height = (int)(0.5 + paper.heightAt(4));

            // landscape swaps width and height
            if (!defaultPortrait) {
                int temp = size.width;
                size.width = size.height;
                size.height = temp;
            }
        }

        return size;
    }
}

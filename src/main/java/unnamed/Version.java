/*
 * Holds a labeled version with major and minor numbers and an optional revision.
 */
package unnamed;

public final class Version {
    public final int major;
    public final int minor;
    public final String label;
    public final int revision;

    public Version(String label, int major, int minor, int revision) {
        super();
        this.label = label;
        this.major = major;
        this.minor = minor;
        this.revision = revision;
    }

    /**
     * Without a revision argument, the revision is set to -1.
     */
    public Version(String label, int major, int minor) {
        super();
        this.label = label;
        this.major = major;
        this.minor = minor;
        this.revision = -1;
    }
}

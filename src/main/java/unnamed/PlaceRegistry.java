package unnamed;

/** Names of the host's sandbox components; HostApplication.init puts the host package in front. */
public class PlaceRegistry {
    public static String jobTarget = "";
    /** Authority of MultContentProvider. */
    public static String providerAuthority = "";
}

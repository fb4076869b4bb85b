/*
 * Shared static holders for the app name and the privacy title and content texts.
 */
package resources;

public final class ResourceStrings {
    public static String appName;
    public static String privacyTitle;
    public static String privacyContent;
}

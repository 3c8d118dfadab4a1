package app.config;

public class AppConfig {
    // Folder the XMLTV EPG files are saved under
    public static String epgDir;
}

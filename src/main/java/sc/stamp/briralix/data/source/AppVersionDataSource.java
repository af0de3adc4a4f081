package sc.stamp.briralix.data.source;

/**
 * The installed version name and the one saved at the last launch.
 */
public interface AppVersionDataSource {
    String getCurrentVersionName();

    String getSavedVersionName();

    void setSavedVersionName(String value);
}

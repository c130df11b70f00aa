package unnamed;


public abstract class UpdateSettings {
    public String getButtonText() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public String getVersionName() {
        return null;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getPackageName() {
        return null;
    }

    public String getMd5() {
        return null;
    }

    public boolean isSilent() {
        return false;
    }

    public boolean isWifiOnly() {
        return false;
    }
}

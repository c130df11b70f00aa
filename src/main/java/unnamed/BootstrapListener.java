package unnamed;


public class BootstrapListener implements CloudConfig.Callback {
    @Override
    public void onResult(String key) {
    }
}

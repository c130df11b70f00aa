package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The cloud configs kept on the device: one file a config under files/cloud_configs, its time
 * the time it was stored.
 */
public class ConfigStore {
    public static ByteBuffer load(Context context, String name) {
        File file = getFile(context, name);
        if (!file.isFile()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] data = new byte[(int) in.length()];
            in.readFully(data);
            return ByteBuffer.wrap(data);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean save(Context context, String name, byte[] data) {
        File file = getFile(context, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * When the config was stored, 0 when it is not.
     */
    public static long getTimestamp(Context context, String name) {
        return getFile(context, name).lastModified();
    }

    /**
     * The configs that came down: the last one's name, when the oldest and the newest were
     * stored; null when none is stored.
     */
    public static DropDownInfo getDropDownInfo() {
        Context context = CloudConfig.getContext();
        DropDownInfo info = null;
        for (String name : getConfigKeys()) {
            long time = getTimestamp(context, name);
            if (info == null) {
                info = new DropDownInfo();
                info.oldestTimestamp = time;
            }
            if (time >= info.newestTimestamp) {
                info.name = name;
                info.newestTimestamp = time;
            }
            info.oldestTimestamp = Math.min(info.oldestTimestamp, time);
        }
        return info;
    }

    /**
     * The names of the configs stored, in order.
     */
    public static List<String> getConfigKeys() {
        List<String> names = new ArrayList<>();
        String[] files = new File(CloudConfig.getContext().getFilesDir(), "cloud_configs").list();
        if (files != null) {
            for (String file : files) {
                if (file.endsWith(".cfg")) {
                    names.add(file.substring(0, file.length() - 4));
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    private static File getFile(Context context, String name) {
        return new File(new File(context.getFilesDir(), "cloud_configs"), name + ".cfg");
    }

    public static class DropDownInfo {
        public String name;
        public long oldestTimestamp;
        public long newestTimestamp;
    }
}

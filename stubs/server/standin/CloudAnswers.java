/*
 * The cloud config part of the stand-in server (stubs/server): it decodes the library's framed
 * uTag request and prints what it carries, answers it with the version (CRC32) of each config file
 * in standin.configs (stubs/server/configs), and serves those files at the fetch path (?n=name).
 */
package standin;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

public final class CloudAnswers {
    /** Where the library's request goes: the address that the cached URL config names. */
    public static final String UTAG_PATH = "/v6/t/u";
    public static final String FETCH_PATH = "/v6/f/u";
    /** Minutes until the library asks again. */
    static final short INTERVAL = 60;

    /** The uTag table's fields by slot; their kinds: String, Long, sHort, Int, Byte, Vector of strings. */
    private static final String[] FIELDS = {"locale", "region", "time", "tz_minutes", "app_id", "ad_tag",
            "package", "version", "channel", "installed", "updated", "tags", "device_region", "sdk", "net",
            "ucm", "configs", "drop_down", "drop_down_first", "drop_down_last", "did", "token", "seq", "udid",
            "software", "settings"};
    private static final String KINDS = "SSLHSSSISLLVSIIBVSLLSSISSS";

    static void install(StandInServer server) {
        final File dir = new File(System.getProperty("standin.configs", "stubs/server/configs"));
        server.route(UTAG_PATH, request -> {
            System.out.println("[standin] uTag " + readUTag(request.body));
            return answer(dir, "https://" + request.host + FETCH_PATH);
        });
        server.route(FETCH_PATH, request -> {
            String name = request.query != null && request.query.startsWith("n=")
                    ? URLDecoder.decode(request.query.substring(2), "UTF-8") : null;
            for (File file : configFiles(dir)) {
                if (file.getName().equals(name)) {
                    return Files.readAllBytes(file.toPath());
                }
            }
            return null;
        });
    }

    /** The fields of a framed uTag request: prefix short, key, version, zero flag, gzip-compressed table. */
    public static Map<String, Object> readUTag(byte[] framed) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(framed));
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("prefix", Integer.toHexString(in.readShort()));
        fields.put("key", Integer.toHexString(in.readByte()));
        fields.put("format", (int) in.readByte());
        fields.put("flag", (int) in.readByte());
        ByteBuffer bb = ByteBuffer.wrap(new GZIPInputStream(in).readAllBytes()).order(ByteOrder.LITTLE_ENDIAN);
        Fields table = new Fields(bb);
        for (int slot = 0; slot < FIELDS.length; slot++) {
            fields.put(FIELDS[slot], table.get(slot, KINDS.charAt(slot)));
        }
        return fields;
    }

    /** The header short, then the answer table: url, interval, (name, version) entries, hash, count. */
    public static byte[] answer(File dir, String fetchUrl) throws IOException {
        FlatBufferBuilder b = new FlatBufferBuilder();
        List<File> files = configFiles(dir);
        int[] entries = new int[files.size()];
        CRC32 all = new CRC32();
        for (int i = 0; i < entries.length; i++) {
            CRC32 crc = new CRC32();
            crc.update(Files.readAllBytes(files.get(i).toPath()));
            String version = Long.toHexString(crc.getValue());
            all.update(version.getBytes(StandardCharsets.UTF_8));
            int name = b.createString(files.get(i).getName());
            int value = b.createString(version);
            b.startTable(2);
            b.addOffset(1, value, 0);
            b.addOffset(0, name, 0);
            entries[i] = b.endTable();
        }
        int vector = b.createVectorOfTables(entries);
        int url = b.createString(fetchUrl);
        int hash = b.createString(Long.toHexString(all.getValue()));
        b.startTable(5);
        b.addInt(4, entries.length, 0);
        b.addOffset(3, hash, 0);
        b.addOffset(2, vector, 0);
        b.addOffset(0, url, 0);
        b.addShort(1, INTERVAL, 0);
        b.finish(b.endTable());
        byte[] table = b.sizedByteArray();
        System.out.println("[standin] uTag answer: " + entries.length + " configs from " + dir + ", hash "
                + Long.toHexString(all.getValue()));
        return ByteBuffer.allocate(2 + table.length).putShort((short) 0x2018).put(table).array();
    }

    private static List<File> configFiles(File dir) {
        File[] files = dir.listFiles(File::isFile);
        List<File> list = new ArrayList<>(files != null ? Arrays.asList(files) : new ArrayList<>());
        list.sort((x, y) -> x.getName().compareTo(y.getName()));
        return list;
    }

    private static final class Fields extends Table {
        Fields(ByteBuffer root) {
            __reset(root.getInt(0), root);
        }

        Object get(int slot, char kind) {
            int o = __offset(4 + 2 * slot);
            switch (kind) {
                case 'S':
                    return o != 0 ? __string(o + bb_pos) : null;
                case 'L':
                    return o != 0 ? bb.getLong(o + bb_pos) : 0L;
                case 'H':
                    return o != 0 ? bb.getShort(o + bb_pos) : (short) 0;
                case 'I':
                    return o != 0 ? bb.getInt(o + bb_pos) : 0;
                case 'B':
                    return o != 0 ? bb.get(o + bb_pos) : (byte) 0;
                default:
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; o != 0 && i < __vector_len(o); i++) {
                        strings.add(__string(__vector(o) + 4 * i));
                    }
                    return strings;
            }
        }
    }
}

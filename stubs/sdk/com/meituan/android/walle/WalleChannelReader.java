// Stand-in for the Walle channel reader library (WalleChannelReader); not the real library.
// Reads the channel ID-value pair from the APK Signing Block of the app's own APK.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final int CHANNEL_ID = 0x71777777;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    public static ChannelInfo getChannelInfo(Context context) {
        try {
            String path = context.getApplicationInfo().sourceDir;
            String json = path == null || !new File(path).isFile() ? null : readChannelJson(new File(path));
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            Map<String, String> extra = new HashMap<String, String>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Every key but "channel" goes into the extra map, and the channel value is
                // dropped, since this ChannelInfo has no channel field; Walle's ChannelInfo keeps
                // it for getChannel().
                if (!"channel".equals(key)) {
                    extra.put(key, object.getString(key));
                }
            }
            return new ChannelInfo(extra);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelJson(File apk) throws IOException {
        RandomAccessFile file = new RandomAccessFile(apk, "r");
        try {
            long length = file.length();
            // The EOCD record sits at the end, followed only by a comment of at most 65535 bytes.
            int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
            ByteBuffer tail = read(file, length - tailSize, tailSize);
            long cdOffset = -1;
            for (int i = tailSize - EOCD_MIN_SIZE; i >= 0; i--) {
                if (tail.getInt(i) == EOCD_SIGNATURE
                        && (tail.getShort(i + 20) & 0xffff) == tailSize - EOCD_MIN_SIZE - i) {
                    cdOffset = tail.getInt(i + 16) & 0xffffffffL;
                    break;
                }
            }
            if (cdOffset < 32 || cdOffset > length) {
                return null;
            }
            // Signing block footer: uint64 block size, then the 16-byte magic, right before the central directory.
            ByteBuffer footer = read(file, cdOffset - 24, 24);
            if (!SIG_BLOCK_MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.UTF_8))) {
                return null;
            }
            long blockSize = footer.getLong(0);
            long blockStart = cdOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || read(file, blockStart, 8).getLong(0) != blockSize) {
                return null;
            }
            long pos = blockStart + 8;
            long pairsEnd = cdOffset - 24;
            while (pos + 12 <= pairsEnd) {
                ByteBuffer pairHead = read(file, pos, 12);
                long pairLength = pairHead.getLong(0);
                if (pairLength < 4 || pairLength > pairsEnd - pos - 8) {
                    return null;
                }
                if (pairHead.getInt(8) == CHANNEL_ID) {
                    ByteBuffer value = read(file, pos + 12, (int) (pairLength - 4));
                    return new String(value.array(), StandardCharsets.UTF_8);
                }
                pos += 8 + pairLength;
            }
            return null;
        } finally {
            file.close();
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}

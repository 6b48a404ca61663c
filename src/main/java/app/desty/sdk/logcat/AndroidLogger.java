/*
 * Collects log pieces in a per-thread queue and turns them into one message on flush. append,
 * appendAll and the package-private enqueue add typed entries to a doubly linked list whose head
 * and tail are kept in two maps keyed by the calling thread's ID, so pieces from different threads
 * do not mix. flush walks the current thread's list in order, turns each entry into message
 * objects or tags by its type, empties that thread's queue, and passes the joined text to
 * Logger2.print.
 */
package app.desty.sdk.logcat;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AndroidLogger extends Logger {
    private final LogLevel level;

    /**
     * headEntries holds the first entry and tailEntries the last entry of each thread's queue.
     * enqueue puts both and flush removes both, so a thread has either both entries or neither.
     */
    Map<Long, LogEntry> headEntries = new HashMap<>();
    Map<Long, LogEntry> tailEntries = new HashMap<>();

    /**
     * A queue node. Its type selects how flush reads payload, and prev and next link it to the
     * neighbouring entries of the same thread.
     */
    static final class LogEntry {
        LogEntry next;
        LogEntry prev;

        int type;
        Object payload;
    }

    AndroidLogger(LogLevel level) {
        this.level = level;
    }

    private void addEntry(int type, Object payload) {
        Object obj = payload;
        // A null payload is stored as the string "null", so entries added through this method
        // never carry a null payload.
        if (obj == null) {
            obj = "null";
        }

        LogEntry entry = new LogEntry();
        entry.type = type;
        entry.payload = obj;

        enqueue(entry);
    }

    /**
     * Returns the lowercase hex MD5 of the UTF-8 bytes of s, or the string "null" when s is null
     * and getBytes throws.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(messageDigest.length * 2);
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0 to 255, and values below 16 get a
                // leading zero so each byte takes two digits. For example, byte -1 becomes 255,
                // written ff, and byte 10 is written 0a.
                int b = aMessageDigest & 0xFF;
                if (b < 0x10)
                    hexString.append("0");
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException | NullPointerException e) {
            e.printStackTrace();
        }
        return "null";
    }

    @Override
    public Logger append(@NonNull Object obj) {
        addEntry(3, obj);
        return this;
    }

    @Override
    public Logger appendAll(@NonNull Object... objects) {
        // The whole array is stored as a single entry and expanded only at flush.
        addEntry(4, objects);
        return this;
    }

    @Override
    public Logger flush() {
        // When logging is disabled, the calling thread's queue is dropped without output.
        if (!Logger2.isEnabled()) {
            headEntries.remove(Thread.currentThread().getId());
            tailEntries.remove(Thread.currentThread().getId());
            return this;
        }

        long threadId = Thread.currentThread().getId();
        if (!headEntries.containsKey(threadId)) {
            return this;
        }
        if (!tailEntries.containsKey(threadId)) {
            return this;
        }

        LogEntry node = headEntries.get(threadId);
        List<Object> objects = new ArrayList<>();
        List<String> tags = new ArrayList<>();

        String subTag = null;
        boolean encrypt = false;

        // entry types: 1-2 tags, 3/4/6 objects, 5 sub tag, 7 format, 8 json,
        // 9-10 flags, 11 xml, 12 skip output
        while (node != null) {
            switch (node.type) {
                case 12: {
                    // Type 12 does not stop the walk: the queue is still drained and removed, but
                    // the return after the loop skips printing.
                    encrypt = true;
                    break;
                }
                case 3: {
                    objects.add(node.payload);
                    break;
                }
                case 4: {
                    objects.addAll(Arrays.asList((Object[]) node.payload));
                    break;
                }
                case 5: {
                    subTag = (String) node.payload;
                    break;
                }
                case 1: {
                    tags.add((String) node.payload);
                    break;
                }
                case 2: {
                    tags.addAll(Arrays.asList((String[]) node.payload));
                    break;
                }
                case 7: {
                    @SuppressWarnings("unchecked")
                    Pair<String, List<String>> pair = (Pair<String, List<String>>) node.payload;
                    // The pair holds a format string and its arguments. For example, ("%s=%s",
                    // ["a", "b"]) adds "a=b".
                    objects.add(String.format(pair.first, pair.second.toArray()));
                    break;
                }
                case 8: {
                    String payload = (String) node.payload;
                    // The MD5 of the text is the key passed to Logger2.shortenContent. An empty
                    // result adds the formatted JSON itself; any other result adds a short
                    // reference built from it.
                    String key = md5(payload);
                    String ret = Logger2.shortenContent(payload, key);
                    if (TextUtils.isEmpty(ret)) {
                        objects.add(LogFormatter.formatJson(payload));
                    } else {
                        objects.add("json short in " + ret);
                    }
                    break;
                }
                case 9: {
                    ((Boolean) node.payload).booleanValue();
                    break;
                }
                case 10: {
                    ((Integer) node.payload).intValue();
                    break;
                }
                case 6: {
                    objects.add((Object) node.payload);
                    break;
                }
                case 11: {
                    String payload = (String) node.payload;
                    String key = md5(payload);
                    String ret = Logger2.shortenContent(payload, key);
                    if (TextUtils.isEmpty(ret)) {
                        objects.add(LogFormatter.formatXml(payload));
                    } else {
                        objects.add("xml short in " + ret);
                    }
                    break;
                }
            }

            // Clearing prev on each following node unlinks entries as the walk passes them.
            node = node.next;
            if (node != null) {
                node.prev = null;
            }
        }
        // Both map entries are removed, so the next append on this thread starts a new queue.
        headEntries.remove(threadId);
        tailEntries.remove(threadId);

        if (encrypt) return this;

        StringBuilder msg = new StringBuilder();
        for (Object obj : objects) {
            String value;
            if (obj instanceof Throwable) {
                value = Log.getStackTraceString((Throwable) obj);
            } else {
                value = obj.toString();
            }
            msg.append(value);
            // Each value is followed by a space, unless it is itself the separator, and then by
            // the separator. With separator "|", objects "a" and 1 give "a |1 |".
            if (!Logger2.separator.equals(value))
                msg.append(" ");
            msg.append(Logger2.separator);
        }
        String[] arr = new String[tags.size()];
        tags.toArray(arr);
        String content = msg.toString();
        // subTag is the payload of the last type 5 entry seen, or null if there was none.
        Logger2.print(this.level.value, null, null, null, null, subTag, content, arr);
        return this;
    }

    /**
     * Appends entry to the calling thread's queue. The first entry becomes both head and tail, and
     * later ones link after the tail. Example: after A then B, head is A, tail is B, A.next is B
     * and B.prev is A.
     */
    void enqueue(LogEntry entry) {
        long threadId = Thread.currentThread().getId();

        LogEntry head = null, tail = null;
        if (headEntries.containsKey(threadId)) {
            head = headEntries.get(threadId);
        }
        if (tailEntries.containsKey(threadId)) {
            tail = tailEntries.get(threadId);
        }
        if (head == null) {
            head = entry;
        } else {
            entry.prev = tail;
            if (tail != null) {
                tail.next = entry;
            }
        }
        headEntries.put(threadId, head);
        tailEntries.put(threadId, entry);
    }
}

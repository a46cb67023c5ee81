/*
 * Keeps records (component name, uid, id, flags, extras bundle) in memory grouped by uid and
 * mirrors them to an XML file through AtomicFile. The constructor loads the file if it exists.
 * replace changes the index and rewrites the whole file, while removeInMemory changes only memory
 * until save or another replace writes. Writing copies the records while holding the shared lock,
 * then serializes outside it; reading parses while holding the lock. A file whose root tag or
 * version does not match is ignored as a whole.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.ArraySet;
import android.util.AtomicFile;
import android.util.SparseArray;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import com.com.wechat.special.lib.FilterListFactory;
import com.solrolor.lib.LocalDataStore;

@SuppressLint("NewApi")
public class ComponentStateStore {
    private static final String EXTRAS_TAG = "extras";
    /**
     * Written as the root's version attribute; readRecords discards the entire file when the
     * stored value differs.
     */
    private static final int STORE_VERSION = 0;
    /**
     * Supplied by the caller and held while writeState copies the index and while readFromFile
     * parses.
     */
    final Object lock;
    final Context context;
    final ComponentIndex index;
    /**
     * AtomicFile keeps the previous content when a write ends in failWrite.
     */
    private final AtomicFile file;

    public ComponentStateStore(Context context, Object lock, File file) {
        this.lock = lock;
        this.context = context;
        index = new ComponentIndex();
        this.file = new AtomicFile(file);
        // With no file the index simply starts empty.
        if (file.exists()) {
            readFromFile(index);
        }
    }

    // Copies the bundle, nesting at most depth levels; deeper bundles become null
    private PersistableBundle cloneBundle(PersistableBundle persistableBundle, int depth) {
        if (depth <= 0) {
            return null;
        }
        // Each nested bundle is replaced by its own copy one level shallower. writeState passes
        // 10, so a bundle nested ten levels below extras reaches depth 0 and is stored as null.
        PersistableBundle copy = (PersistableBundle) persistableBundle.clone();
        for (String str : persistableBundle.keySet()) {
            Object obj = copy.get(str);
            if (obj instanceof PersistableBundle) {
                copy.putPersistableBundle(str, cloneBundle((PersistableBundle) obj, depth - 1));
            }
        }
        return copy;
    }

    /**
     * Returns null for an empty document, a wrong root tag, or a missing, non-numeric or different
     * version. Otherwise it walks every remaining event and parses each start tag with the item
     * name. unusedFlag is only passed through to parseRecord, which does not read it.
     */
    private List<Record> readRecords(FileInputStream fileInputStream, boolean unusedFlag) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(fileInputStream, StandardCharsets.UTF_8.name());
        int eventType = parser.getEventType();
        // Skips the prolog and any text to reach the root element.
        while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT) {
            eventType = parser.next();
        }
        if (eventType == XmlPullParser.END_DOCUMENT) {
            return null;
        }
        String name = parser.getName();
        String rootTag = LocalDataStore.xorDecodeB(ColorUtils.decode(XorStringDecoder.decodeDelta(Mapper2.decode(""))));
        if (!rootTag.equals(name)) {
            return null;
        }
        ArrayList records = new ArrayList();
        int version;
        try {
            // A missing attribute also lands in the catch, since Integer.parseInt(null) throws
            // NumberFormatException.
            version = Integer.parseInt(parser.getAttributeValue(null, "version"));
        } catch (NumberFormatException unused) {
            return null;
        }
        if (version != STORE_VERSION) {
            return null;
        }
        // Moves past the root start tag so the loop starts on the first child event.
        eventType = parser.next();
        do {
            if (eventType == XmlPullParser.START_TAG) {
                String itemName = parser.getName();
                if (MethodCall.decode(ErrorCodes.decodeB(FilterListFactory.decode(PermissionUtils.decode("")))).equals(itemName)) {
                    Record parsedRecord = parseRecord(unusedFlag, parser);
                    if (parsedRecord != null) {
                        records.add(parsedRecord);
                    }
                }
            }
            eventType = parser.next();
        } while (eventType != XmlPullParser.END_DOCUMENT);
        return records;
    }

    /**
     * Returns null when id, uid or flags is missing or non-numeric, or when the element after the
     * record's attributes is not extras. The reader call then consumes the extras element from the
     * parser.
     */
    private Record parseRecord(boolean unusedFlag, XmlPullParser xmlPullParser) throws IOException, XmlPullParserException {
        try {
            int id = Integer.parseInt(xmlPullParser.getAttributeValue(null, LocalDataStore.xorDecodeB(ErrorCodes.decodeB(FilterListFactory.decode(PermissionUtils.decode(""))))));
            String packageName = xmlPullParser.getAttributeValue(null, "package");
            String className = xmlPullParser.getAttributeValue(null, MethodCall.decode(ColorUtils.decode(XorStringDecoder.decodeDelta(Mapper2.decode("")))));
            ComponentName componentName = new ComponentName(packageName, className);
            int uid = Integer.parseInt(xmlPullParser.getAttributeValue(null, "uid"));
            int flags = Integer.parseInt(xmlPullParser.getAttributeValue(null, LocalDataStore.xorDecodeB(ErrorCodes.decodeB(FilterListFactory.decode(PermissionUtils.decode(""))))));
            int nextToken;
            // Whitespace text between the record tag and extras is skipped so the next event can
            // be the extras start tag.
            do {
                nextToken = xmlPullParser.next();
            } while (nextToken == XmlPullParser.TEXT);
            if (XmlPullParser.START_TAG == nextToken && EXTRAS_TAG.equals(xmlPullParser.getName())) {
                PersistableBundle persistableBundle = PersistableBundleXml.reader.call(new Object[]{xmlPullParser});
                Record record = new Record(id, persistableBundle, componentName, uid);
                // flags is not a constructor argument, so it is set separately.
                record.flags = flags;
                return record;
            }
        } catch (NumberFormatException unused) {
            // a malformed entry is skipped
        }
        return null;
    }

    /**
     * Builds the whole document in memory before opening the file, so an exception during
     * serialization leaves the stored file untouched. An IOException while writing calls
     * failWrite, and the previous file is kept. Any other exception is dropped without notice to
     * the caller.
     */
    private void writeState() {
        List<Record> records = new ArrayList();
        synchronized (lock) {
            // The copy constructor shares extras and component with the live record; only the
            // record list is a snapshot.
            index.forEach(record -> records.add(new Record(record)));
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            XmlSerializer serializer = new XmlSerializerImpl();
            String feature = ColorUtils.decode(XorStringDecoder.decodeDelta(Mapper2.decode("")));
            serializer.setOutput(byteArrayOutputStream, StandardCharsets.UTF_8.name());
            // Declares the document standalone.
            serializer.startDocument(null, true);
            serializer.setFeature(MethodCall.decode(feature), true);
            serializer.startTag(null, LocalDataStore.xorDecodeB(ErrorCodes.decodeB(FilterListFactory.decode(PermissionUtils.decode("")))));
            serializer.attribute(null, "version", Integer.toString(STORE_VERSION));
            for (int i = 0; i < records.size(); i++) {
                Record record = records.get(i);
                serializer.startTag(null, LocalDataStore.xorDecodeB(ColorUtils.decode(XorStringDecoder.decodeDelta(Mapper2.decode("")))));
                serializer.attribute(null, MethodCall.decode(ErrorCodes.decodeB(FilterListFactory.decode(PermissionUtils.decode("")))), Integer.toString(record.getId()));
                serializer.attribute(null, "package", record.getComponent().getPackageName());
                serializer.attribute(
                    null,
                    LocalDataStore.xorDecodeB(ColorUtils.decode(XorStringDecoder.decodeDelta(Mapper2.decode("")))),
                    record.getComponent().getClassName()
                );
                serializer.attribute(null, "uid", Integer.toString(record.getUid()));
                serializer.attribute(null, MethodCall.decode(ErrorCodes.decodeB(FilterListFactory.decode(PermissionUtils.decode("")))), Integer.toString(record.getFlags()));
                serializer.startTag(null, EXTRAS_TAG);
                // The bounded copy means a deeply nested bundle is written with null in place of
                // its deepest levels.
                PersistableBundleXml.writer.call(new Object[]{cloneBundle(record.extras, 10), serializer});
                serializer.endTag(null, EXTRAS_TAG);
                serializer.endTag(null, LocalDataStore.xorDecodeB(ColorUtils.decode(XorStringDecoder.decodeDelta(Mapper2.decode("")))));
            }
            serializer.endTag(null, MethodCall.decode(ErrorCodes.decodeB(FilterListFactory.decode(PermissionUtils.decode("")))));
            serializer.endDocument();
            // The file is touched only after serialization fully succeeds.
            FileOutputStream out = file.startWrite();
            try {
                out.write(byteArrayOutputStream.toByteArray());
                file.finishWrite(out);
            } catch (IOException e) {
                file.failWrite(out);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Returns the first record whose flags equal the argument, scanning from the last uid slot and
     * the last entry backward, or null if none match.
     */
    public Record getRecord(int flags) {
        return index.findByFlags(flags);
    }

    public Record findRecord(int uid, int id) {
        return index.findRecord(uid, id);
    }

    public void save() {
        writeState();
    }

    /**
     * Adds parsed records to the given index; the constructor passes its own. Only parsing holds
     * the lock, not the adds. Because readRecords returns its list only at the end, a parse error
     * adds nothing, and a missing file or IO error leaves the index unchanged.
     */
    public void readFromFile(ComponentIndex componentIndex) {
        try {
            FileInputStream in = file.openRead();
            List<Record> readRecords;
            try {
                synchronized (lock) {
                    readRecords = readRecords(in, false);
                }
            } finally {
                in.close();
            }
            if (readRecords != null) {
                for (int i = 0; i < readRecords.size(); i++) {
                    componentIndex.add(readRecords.get(i));
                }
            }
        } catch (FileNotFoundException unused) {
        } catch (XmlPullParserException | IOException unused2) {
        }
    }

    /**
     * Membership is by instance, because Record does not override equals or hashCode.
     */
    public boolean contains(Record record) {
        return index.contains(record);
    }

    public List<Record> getRecordsForUid(int uid) {
        return index.getRecordsForUid(uid);
    }

    /**
     * index.remove matches by instance, so a different Record object with the same uid and id is
     * added alongside the existing one. Returns whether this instance was present before.
     */
    public boolean replace(Record record) {
        boolean remove = index.remove(record);
        index.add(record);
        writeState();
        return remove;
    }

    /**
     * The removal is not persisted until save or replace writes the file.
     */
    public boolean removeInMemory(Record record) {
        boolean remove = index.remove(record);
        if (!remove) {
            return false;
        }
        return remove;
    }

    /**
     * Mutable holder whose fields are public. Without equals or hashCode, sets compare records by
     * identity.
     */
    public static class Record {
        public int flags;
        public PersistableBundle extras;
        public ComponentName component;
        public int uid;
        public int id;

        public Record(int id, PersistableBundle persistableBundle, ComponentName componentName, int uid) {
            this.id = id;
            this.extras = persistableBundle;
            this.component = componentName;
            this.uid = uid;
        }

        /**
         * Shallow copy: extras and component references are shared with the source.
         */
        public Record(Record record) {
            this(record.id, record.extras, record.component, record.uid);
            this.flags = record.flags;
        }

        public int getId() {
            return this.id;
        }

        public ComponentName getComponent() {
            return this.component;
        }

        public int getUid() {
            return this.uid;
        }

        public int getFlags() {
            return this.flags;
        }
    }

    /**
     * byUid maps each uid to its set of records. add creates a set on first use and remove drops a
     * set once it is empty, so lookups treat a missing uid and no records alike.
     */
    static final class ComponentIndex {
        final SparseArray<ArraySet<Record>> byUid = new SparseArray();

        public ComponentIndex() {
        }

        /**
         * Returns a fresh list, so changes to it do not touch the index, although the Record
         * objects are shared. An unknown uid gives an empty list.
         */
        public List<Record> getRecordsForUid(int uid) {
            ArrayList records = new ArrayList();
            ArraySet<Record> arraySet = byUid.get(uid);
            if (arraySet != null) {
                records.addAll(arraySet);
            }
            return records;
        }

        public Record findRecord(int uid, int id) {
            ArraySet<Record> arraySet = byUid.get(uid);
            if (arraySet != null) {
                // Scans backward and returns the first record with a matching id.
                for (int size = arraySet.size() - 1; size >= 0; size--) {
                    Record record = arraySet.valueAt(size);
                    if (record.getId() == id) {
                        return record;
                    }
                }
            }
            return null;
        }

        /**
         * Visits every record, starting from the last uid slot. Removing from the index inside the
         * consumer shifts the indices being walked.
         */
        public void forEach(Consumer<Record> consumer) {
            for (int size = byUid.size() - 1; size >= 0; size--) {
                ArraySet<Record> arraySet = byUid.valueAt(size);
                if (arraySet != null) {
                    for (int inner = arraySet.size() - 1; inner >= 0; inner--) {
                        consumer.accept(arraySet.valueAt(inner));
                    }
                }
            }
        }

        /**
         * Returns false only when this same instance is already in the uid's set.
         */
        public boolean add(Record record) {
            boolean add;
            int uid = record.getUid();
            ArraySet<Record> records = byUid.get(uid);
            if (records == null) {
                records = new ArraySet<Record>();
                this.byUid.put(uid, records);
            }

            add = records.add(record);

            return add;
        }

        public Record findByFlags(int flags) {
            for (int size = byUid.size() - 1; size >= 0; size--) {
                ArraySet<Record> arraySet = byUid.valueAt(size);
                if (arraySet != null) {
                    for (int inner = arraySet.size() - 1; inner >= 0; inner--) {
                        Record record = arraySet.valueAt(inner);
                        if (record.getFlags() == flags) {
                            return record;
                        }
                    }
                }
            }
            return null;
        }

        public boolean contains(Record record) {
            int uid;
            boolean found;
            uid = record.getUid();

            ArraySet<Record> arraySet = byUid.get(uid);

            found = arraySet != null;
            if (found) {
                found = arraySet.contains(record);
            }
            return found;
        }

        public boolean remove(Record record) {
            boolean removed;
            int uid;
            uid = record.getUid();

            ArraySet<Record> arraySet = byUid.get(uid);

            removed = arraySet != null ? arraySet.remove(record) : false;

            if (!removed) {
                return false;
            }
            // Drops the empty set so the uid no longer has a slot in byUid.
            if (arraySet != null && arraySet.size() == 0) {
                byUid.remove(uid);
            }
            return true;
        }
    }
}

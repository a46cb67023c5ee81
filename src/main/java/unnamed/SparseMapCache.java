/*
 * Two-level cache mapping a string key and an int index to a value, stored as an ArrayMap of
 * SparseArrays. put creates the inner SparseArray on first use, and get returns null when either
 * level is missing. remove drops a key once its inner array is empty. Several static helpers also
 * transform strings character by character.
 */
package unnamed;

import android.util.ArrayMap;
import android.util.SparseArray;

public class SparseMapCache<E>
{
    final ArrayMap<String, SparseArray<E>> map;
    
    /**
     * Walks from the last char backwards, XORing it with '1' and the char before it with 'k', so
     * the pairs are anchored at the end. For a 3-char input, indices 2 and 0 use '1' and index 1
     * uses 'k'. An empty input gives an empty string, and a non-String argument throws
     * ClassCastException.
     */
    public static String decodeXorA(Object value) {
        StringBuilder sb = new StringBuilder();
        char[] chars = ((String) value).toCharArray();
        char[] cArr = new char[chars.length];
        for (int i = chars.length - 1; i >= 0; ) {
            int i2 = i - 1;
            cArr[i] = (char) (chars[i] ^ '1');
            if (i2 >= 0) {
                i = i2 - 1;
                cArr[i2] = (char) (chars[i2] ^ 'k');
            } else {
                i = i2;
            }
        }
        sb.append(cArr);
        return sb.toString();
    }
    
    /**
     * Uses the same backward pairing as decodeXorA, with 'x' on the last position and every second
     * one before it, and 'B' on the rest.
     */
    public static String decodeXorB(Object value) {
        StringBuilder sb = new StringBuilder();
        char[] chars = ((String) value).toCharArray();
        char[] cArr = new char[chars.length];
        for (int i = chars.length - 1; i >= 0; ) {
            int i2 = i - 1;
            cArr[i] = (char) (chars[i] ^ 'x');
            if (i2 >= 0) {
                i = i2 - 1;
                cArr[i2] = (char) (chars[i2] ^ 'B');
            } else {
                i = i2;
            }
        }
        sb.append(cArr);
        return sb.toString();
    }
    
    /**
     * Same scheme, with 'O' from the last position and '3' on the others.
     */
    public static String decodeXorC(Object value) {
        StringBuilder sb = new StringBuilder();
        char[] chars = ((String) value).toCharArray();
        char[] cArr = new char[chars.length];
        for (int i = chars.length - 1; i >= 0; ) {
            int i2 = i - 1;
            cArr[i] = (char) (chars[i] ^ 'O');
            if (i2 >= 0) {
                i = i2 - 1;
                cArr[i2] = (char) (chars[i2] ^ '3');
            } else {
                i = i2;
            }
        }
        sb.append(cArr);
        return sb.toString();
    }
    
    /**
     * Same scheme, with 'q' from the last position and 'z' on the others.
     */
    public static String decodeXorD(Object value) {
        StringBuilder sb = new StringBuilder();
        char[] chars = ((String) value).toCharArray();
        char[] cArr = new char[chars.length];
        for (int i = chars.length - 1; i >= 0; ) {
            int i2 = i - 1;
            cArr[i] = (char) (chars[i] ^ 'q');
            if (i2 >= 0) {
                i = i2 - 1;
                cArr[i2] = (char) (chars[i2] ^ 'z');
            } else {
                i = i2;
            }
        }
        sb.append(cArr);
        return sb.toString();
    }
    
    public SparseMapCache() {
        map = new ArrayMap<String, SparseArray<E>>();
    }
    
    /**
     * Returns the live map, not a copy. Changes made through it skip the cleanup that remove
     * performs.
     */
    public ArrayMap<String, SparseArray<E>> getMap() {
        return this.map;
    }
    
    public E get(final String key, final int index) {
        final SparseArray<E> sparseArray = this.map.get(key);
        // A missing inner array means no value. SparseArray.get also returns null for an unknown
        // index.
        if (null == sparseArray) {
            return null;
        }
        return sparseArray.get(index);
    }
    
    public E put(final String key, final int index, final E value) {
        SparseArray<E> sparseArray = this.map.get(key);
        if (null == sparseArray) {
            // Starts with a capacity of 2 and grows as more indices are added under the same key.
            sparseArray = new SparseArray<E>(2);
            this.map.put(key, sparseArray);
        }
        sparseArray.put(index, value);
        // Returns the value just stored, not the one it replaced.
        return value;
    }
    
    public void remove(final String key, final int index) {
        final SparseArray<E> sparseArray = this.map.get(key);
        if (null != sparseArray) {
            sparseArray.remove(index);
            // Removing the last index also removes the key, so the outer map keeps no empty array
            // for it.
            if (0 == sparseArray.size()) {
                this.map.remove(key);
            }
        }
    }
    

    /**
     * Returns String.valueOf of the argument, so null becomes the text "null".
     */
    public static String decodeXor(Object value) {
        return String.valueOf(value);
    }
}

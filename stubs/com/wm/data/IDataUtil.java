// Stand-in for the server's Java API (com.wm.data), not the real one.
package com.wm.data;

public class IDataUtil {

    /** The value of the first entry under key, or null. */
    public static Object get(IDataCursor cursor, String key) {
        Object [] entry = find(cursor, key);
        return( entry == null ? null : entry[1] );
    }

    /** Replaces the value of the first entry under key, or else adds an entry at the end. */
    public static void put(IDataCursor cursor, String key, Object value) {
        Object [] entry = find(cursor, key);
        if (entry != null) {
            entry[1] = value;
        }
        else {
            ((IDataFactory.Cursor)cursor).entries.add(new Object [] {key, value});
        }
    }

    private static Object [] find(IDataCursor cursor, String key) {
        if (cursor.first()) {
            do {
                if (key.equals(cursor.getKey())) {
                    return( ((IDataFactory.Cursor)cursor).entry() );
                }
            } while (cursor.next());
        }
        return( null );
    }
}

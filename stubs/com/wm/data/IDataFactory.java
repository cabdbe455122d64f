// Stand-in for the server's Java API (com.wm.data), not the real one.
package com.wm.data;

import java.util.ArrayList;
import java.util.List;

public class IDataFactory {

    public static IData create() {
        return( new Document() );
    }

    /** Each pair is {key, value}; all are kept, in the given order. */
    public static IData create(Object [][] pairs) {
        Document document = new Document();
        for (int i = 0; i < pairs.length; i++) {
            document.entries.add(new Object [] {pairs[i][0], pairs[i][1]});
        }
        return( document );
    }

    /** An ordered list of {key, value} entries; a key may stand more than once. */
    static class Document implements IData {
        List entries = new ArrayList();

        public IDataCursor getCursor() {
            return( new Cursor(entries) );
        }
    }

    static class Cursor implements IDataCursor {
        List entries;
        int index = -1;

        Cursor(List entries) {
            this.entries = entries;
        }

        public boolean first() {
            index = 0;
            return( index < entries.size() );
        }

        public boolean next() {
            index++;
            return( index < entries.size() );
        }

        public String getKey() {
            return( (String)entry()[0] );
        }

        public void destroy() {
            index = -1;
        }

        Object [] entry() {
            return( (Object [])entries.get(index) );
        }
    }
}

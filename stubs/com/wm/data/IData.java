// Stand-in for the server's Java API (com.wm.data), not the real one.
package com.wm.data;

public interface IData {
    public IDataCursor getCursor();
}

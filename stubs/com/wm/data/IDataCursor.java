// Stand-in for the server's Java API (com.wm.data), not the real one.
package com.wm.data;

public interface IDataCursor {
    public boolean first();
    public boolean next();
    public String getKey();
    public void destroy();
}

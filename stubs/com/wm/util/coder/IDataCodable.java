// Stand-in for the server's Java API (com.wm.util.coder), not the real one.
package com.wm.util.coder;

import com.wm.data.IData;

public interface IDataCodable {
    public IData getIData();
}

// Stand-in for the server's Java client and for the server itself, not the real ones: it serves wm.tn.doctype:view in this process.
package com.wm.app.b2b.client;

import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.data.IDataUtil;

import java.util.UUID;

public class Context {

    /** The one document type that the stand-in server holds. */
    private static final String BUILT_IN_TYPE = "Unknown";

    private boolean connected = false;

    /** Any user and password are taken; there is no sign-in. */
    public void connect(String host, int port, String user, String password) {
        connected = true;
    }

    public IData invoke(String ifc, String svc, IData input) throws Exception {
        if (connected == false) {
            throw new IllegalStateException("Not connected");
        }
        if (("wm.tn.doctype".equals(ifc) && "view".equals(svc)) == false) {
            throw new Exception("No such service: " + ifc + ":" + svc);
        }
        IDataCursor cursor = input.getCursor();
        Object typeName = IDataUtil.get(cursor, "typeName");
        cursor.destroy();

        if (BUILT_IN_TYPE.equals(typeName) == false) {
            return( IDataFactory.create() );
        }
        String typeID = UUID.nameUUIDFromBytes(BUILT_IN_TYPE.getBytes("UTF-8")).toString();
        IData type = IDataFactory.create(new Object [][] {
            {"TypeID", typeID},
            {"TypeName", BUILT_IN_TYPE}
        });
        return( IDataFactory.create(new Object [][] {{"type", type}}) );
    }
}

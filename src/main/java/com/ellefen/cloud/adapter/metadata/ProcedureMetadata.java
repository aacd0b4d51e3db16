/*
 * XmlWriter subclass built on an adapter context; Table shifts its FLAG_ENABLED bit to build flag
 * masks.
 */
package com.ellefen.cloud.adapter.metadata;

import com.ellefen.cloud.adapter.AdapterContext;

public class ProcedureMetadata extends XmlWriter {
    
    static String footprint = "$Revision: #1 $";
    public static final int FLAG_ENABLED = 0x00000001;

    public ProcedureMetadata(AdapterContext connection) {
        super(connection);
    }
    
}

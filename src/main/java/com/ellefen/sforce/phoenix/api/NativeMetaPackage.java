/*
 * Metadata package bound to the connection context taken from its AbstractDatabaseMetadata. It
 * creates zephyr MetaObject instances when the context is a ZephyrDriver and NativeMetaObject
 * instances otherwise. It also removes or finds objects by safe name, keeping the inherited name
 * map and object list in step.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.metadata.BaseMetaField;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.metadata.MetaPackage;
import com.ellefen.sforce.phoenix.api.zephyr.ZephyrDriver;

import java.util.Iterator;
import java.util.Map;

public class NativeMetaPackage extends MetaPackage {
    protected final ConnectionContext factory;


    public NativeMetaPackage(AbstractDatabaseMetadata mapping) {
        super(mapping);
        factory = mapping.getFactory();
    }

    @Override
    public NativeMetaObject createNativeMetaObject() {
        if (factory instanceof ZephyrDriver) {
            return new com.ellefen.sforce.phoenix.api.zephyr.MetaObject(this);
        }
        return new NativeMetaObject(this);
    }

    public ConnectionContext getFactory() {
        return factory;
    }

    public Object removeMetaObject(String safeName) {
        return removeMetaObject(safeName, false);
    }

    public Object removeMetaObject(String safeName, boolean ignoreCase) {
        MetaObject mobj = null;
        if (!ignoreCase) {
            mobj = metaObjectMap.get(safeName);
            metaObjectMap.remove(safeName);
        } else {
            // The case-insensitive search stops at the first match, so only one entry is removed
            // even when several names differ only in case.
            for (Iterator<Map.Entry<String,MetaObject>> iter = metaObjectMap.entrySet().iterator(); mobj == null && iter
                    .hasNext();) {
                Map.Entry<String,MetaObject> entry = iter.next();
                if (entry.getKey().equalsIgnoreCase(safeName)) {
                    mobj = entry.getValue();
                    iter.remove();
                }
            }
        }
        // The object is also dropped from the metaObjects list so the map and list stay
        // consistent; null is returned when nothing matched.
        if (mobj != null) {
            metaObjects.remove(mobj);
        }
        return mobj;
    }

    public boolean existsIgnoreCase(String tableName) {
        // Linear scan over the safe names, comparing without regard to case.
        for ( String safeName : metaObjectMap.keySet()) {
            if (safeName.equalsIgnoreCase(tableName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MetaObject createNativeMetaObject(MetaObject parent, BaseMetaField field) {
        // The parent and field are not consulted; as in the no-argument form, the choice depends
        // only on the driver type.
        if (factory instanceof ZephyrDriver) {
            return new com.ellefen.sforce.phoenix.api.zephyr.MetaObject(this);
        }
        return new NativeMetaObject(this);
    }

}

/*
 * Metadata object bound to the connection context of its package. It creates NativeField and
 * ComplexField children and supplies defaults: the singular name equals the name, there is no
 * paging info, and there are no request paths.
 */
package com.ellefen.sforce.phoenix.api;

import com.ellefen.sforce.phoenix.api.core.PagingInfo;
import com.ellefen.sforce.phoenix.api.metadata.ComplexField;
import com.ellefen.sforce.phoenix.api.metadata.ComplexKind;
import com.ellefen.sforce.phoenix.api.metadata.MetaObject;
import com.ellefen.sforce.phoenix.api.metadata.MetadataNode;
import com.ellefen.sforce.phoenix.api.zephyr.RequestPattern;

public class NativeMetaObject extends MetaObject {
    /**
     * Copied from the package so that fields created under this object can fetch their type
     * factory.
     */
    protected final ConnectionContext factory;

    public NativeMetaObject(NativeMetaPackage mpkg) {
        super(mpkg);
        factory = mpkg.getFactory();
    }

    @Override
    public NativeField createNativeMetaField(MetadataNode parent, String type) {
        return new NativeField(parent, type);
    }

    @Override
    public ComplexField createNativeMetaComplexField(MetadataNode parent, ComplexKind kind, int index) {
        return new ComplexField(parent, kind, index);
    }

    public ConnectionContext getFactory() {
        return factory;
    }

    public String getSingularName() {
        return getName();
    }

    public PagingInfo getPagingInfo() {
        return  null;
    }

    public int getMaximumPageSize() {
        // Without paging info, the maximum page size is 0.
        return getPagingInfo() == null ? 0 : getPagingInfo().getMaximumPageSize();
    }

    public RequestPattern[] getPaths() {
        return null;
    }

}

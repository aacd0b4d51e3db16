/*
 * Pairs a field with its nesting depth; equality and hashing use only the field's meta path, so
 * two entries differing only in depth compare equal.
 */
package com.ellefen.sforce.phoenix.api.metadata;

class FieldDepth {
    
    
    final int depth;
    final BaseMetaField field;
    
    
    FieldDepth(int d,BaseMetaField f) {
        depth = d;
        field = f;
    }
    
    public int hashCode() {
        return field.getMetaPath().hashCode();
    }
    
    public boolean equals(Object other) {
        if (!(other instanceof FieldDepth)) {
            return false;
        }
        FieldDepth w = (FieldDepth) other;
        return this.field.getMetaPath().equals(w.field.getMetaPath());
    }

}

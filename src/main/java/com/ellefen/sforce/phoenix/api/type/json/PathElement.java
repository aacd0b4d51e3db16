package com.ellefen.sforce.phoenix.api.type.json;

/**
   A single element of a JSON path: the root, an array index or an object key.
 */
public interface PathElement {

     // the default root
      default  boolean isRoot() {
        return false;
    }

     // an array index
     default  boolean isIndex() {
        return false;
    }

    //an object key.
     default  boolean isKey() {
        return false;
    }

     /**
      * Only IndexElement overrides this, so check isIndex() first or this throws.
      */
     default  int index() {
        throw new IllegalArgumentException("Not an index element");
    }

     /**
      * Only KeyElement overrides this, so check isKey() first.
      */
     default  String key() {
        throw new IllegalArgumentException("Not an object key");
    }

}

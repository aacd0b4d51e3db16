/*
 * Path element that selects an object member by key; toString prefixes the key with a dot.
 */
package com.ellefen.sforce.phoenix.api.type.json;

class KeyElement implements PathElement {
    private final String key;

     KeyElement(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return String.format(".%s", key);
    }

    @Override
    public boolean isKey() {
        return true;
    }

    @Override
    public String key() {
        return key;
    }

}

/*
 * Singleton element for the leading '$'; the private constructor keeps ROOT as its only instance.
 */
package com.ellefen.sforce.phoenix.api.type.json;

class RootElement implements PathElement {
     static final RootElement ROOT = new RootElement();

    private RootElement() {
    };

    @Override
    public String toString() {
        return "$";
    }

    @Override
    public boolean isRoot() {
        return true;
    }

}

package com.ellefen.sforce.phoenix.api.type.json;

/**
   Path element selecting an array element by its index.
   All implementations of PathElement are immutable objects.
 */
 class IndexElement implements PathElement {

    final int index;

     IndexElement(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Prints in path syntax, e.g. index 2 gives "[2]".
        return String.format("[%d]", index);
    }

    @Override
    public boolean isIndex() {
        return true;
    }

    @Override
    public int index() {
        return index;
    }
}

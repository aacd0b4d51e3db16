package com.ellefen.sforce.phoenix.sql;

/**
 * A command that holds other commands and runs them in turn: the block a command belongs to.
 */
public abstract class CommandHandler extends Command {

    CommandHandler(int type, int group) {
        super(type, group);
    }
}

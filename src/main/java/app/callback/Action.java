/*
 * Abstract operation with a kind and a level fixed at construction; subclasses define what run
 * does with a ViewEvent.
 */
package app.callback;

import androidx.annotation.NonNull;

import event.ViewEvent;

/**
 * 操作
 */
public abstract class Action {
    /** 操作类型 */
    public final int kind;

    /** 等级 */
    public final int level;

    public Action(int kind, int level) {
        this.kind = kind;
        this.level = level;
    }

    /**
     * 执行操作
     */
    public abstract void run(@NonNull ViewEvent event);
}

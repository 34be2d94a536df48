package com.dalribex.wenyanwen.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the pools that read and parse the asset files.
 */
public class MyThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "gushi-reader-" + count.incrementAndGet());
    }
}

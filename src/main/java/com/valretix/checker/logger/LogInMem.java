/*
 * Keeps log lines in an in-memory list and tracks their size as the sum of string lengths in
 * currentMem. Once that total reaches mMaxHold, addLog removes the oldest lines until it drops
 * below half of mMaxHold. It then puts a notice line at the front and appends the new line.
 */
package com.valretix.checker.logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LogInMem implements ILogStrategy {

    public static final int DEFAULT_MAX_BUFFER = 1024 * 16;     //默认最大缓存

    public int mMaxHold;
    public int mThreshold;
    public List<String> logs;
    public int currentMem;

    public LogInMem() {
        this(DEFAULT_MAX_BUFFER);
    }

    public LogInMem(int maxHold) {
        logs = new LinkedList<>();
        mMaxHold = maxHold;
        // With the default of 16384, the threshold is 8192.
        mThreshold = mMaxHold >> 1;//最大缓存的一半
    }


    @Override
    public void addLog(String log) {
        // Example: with a maximum of 16384 and a current total of 16400, lines are removed from
        // the head until the total is under 8192; the notice line is not counted in currentMem.
        if (currentMem >= mMaxHold) {
            Iterator<String> iterator = logs.iterator();
            while (iterator.hasNext() && currentMem >= mThreshold) {
                String next = iterator.next();
                currentMem -= next.length();
                iterator.remove();
            }
            logs.add(0, "为避免占用内存,清除旧Log\n当前最大缓存:" + mMaxHold + "\n当前缓存门限:" + mThreshold + "\n");
        }
        currentMem += log.length();
        logs.add(log);
    }


    @Override
    public void clear() {
        logs.clear();
        currentMem = 0;
    }

    @Override
    public List<String> getLogs() {
        // Returns the live list rather than a copy, so callers see later additions and can change
        // it.
        return logs;
    }

}

package com.valretix.checker.logger;

import java.util.List;

/** Where the ad module's logs are kept. */
public interface ILogStrategy {
    void addLog(String log);

    void clear();

    List<String> getLogs();
}

package com.garriro.electronic.net;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Requests run one at a time: execute() starts the next queued request, and the caller calls it
 * again when that request is done.
 */
public class HttpQueue {

    private final Queue<Runnable> requests = new LinkedList<>();

    public void addHttpRequest(Runnable request) {
        requests.offer(request);
    }

    public void execute() {
        Runnable request = requests.poll();
        if (request != null) {
            request.run();
        }
    }

    public boolean isComplete() {
        return requests.isEmpty();
    }

    public void clear() {
        requests.clear();
    }
}

package com.sylarel.snappy;

/**
 * Callback of a background task; result is the task's outcome, such as "true" or "false".
 */
public interface OntaskCompleted {
    void SyntaskResult(String result);
}

/*
 * Logback filter that lets an EventEvaluator decide each event: true returns onMatch and false
 * returns onMismatch. The reply is NEUTRAL while the filter or the evaluator is not started, or
 * when evaluation throws, which is reported through addError.
 */
package unnamed;

import ch.qos.logback.core.boolex.EvaluationException;
import ch.qos.logback.core.boolex.EventEvaluator;
import ch.qos.logback.core.filter.AbstractMatcherFilter;
import ch.qos.logback.core.spi.FilterReply;

public class EvaluatorFilter<E> extends AbstractMatcherFilter<E> {

    public EventEvaluator<E> evaluator;

    @Override
    public FilterReply decide(E event) {
        if (!isStarted()) {
            return FilterReply.NEUTRAL;
        }

        if (!evaluator.isStarted()) {
            return FilterReply.NEUTRAL;
        }

        try {
            if (evaluator.evaluate(event)) {
                return onMatch;
            } else {
                return onMismatch;
            }
        } catch (EvaluationException e) {
            addError("Evaluator " + evaluator.getName() + " threw an exception", e);
            return FilterReply.NEUTRAL;
        }
    }

    @Override
    public void start() {
        // Without an evaluator the filter only warns and is never started, so decide returns
        // NEUTRAL for every event.
        if (this.evaluator != null) {
            super.start();
        } else {
            addWarn("No evaluator set for filter " + this.getName());
        }
    }
}

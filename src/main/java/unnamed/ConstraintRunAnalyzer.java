/*
 * Subclasses DependencyNode without adding behavior, only forwarding the given WidgetRun to the
 * superclass constructor.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

public class ConstraintRunAnalyzer extends androidx.constraintlayout.solver.widgets.analyzer.DependencyNode {
    public ConstraintRunAnalyzer(WidgetRun widgetRun) {
        super(widgetRun);
    }
}

/*
 * Servlet container startup hook that receives the discovered classes and the context but
 * registers nothing with them.
 */
package unnamed;

import java.util.Set;

import javax.servlet.ServletContainerInitializer;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

public class ServletInitializer implements ServletContainerInitializer {

    @Override
    public void onStartup(Set<Class<?>> classes, ServletContext context) throws ServletException {
    }
}

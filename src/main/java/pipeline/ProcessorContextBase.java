/*
 * Abstract root for processor contexts, implementing DbEventContext with no members.
 */
package pipeline;

import app.db.DbEventContext;

public abstract class ProcessorContextBase implements DbEventContext {
}

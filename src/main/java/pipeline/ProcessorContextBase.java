package pipeline;

import app.db.DbEventContext;

/**
 * Empty base; DataProcessorContext supplies the DbEventContext behavior.
 */
public class ProcessorContextBase implements DbEventContext {
}

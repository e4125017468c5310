package pipeline;

import app.db.DbEventProcessor;

/**
 * 基础处理
 */
public abstract class AbstractProcessor implements DbEventProcessor {


}

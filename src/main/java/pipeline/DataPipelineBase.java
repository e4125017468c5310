package pipeline;

import app.db.DbEventRouter;

/**
 * 数据处理入口
 */
public abstract class DataPipelineBase implements DbEventRouter {
}

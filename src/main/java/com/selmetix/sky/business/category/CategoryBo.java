package com.selmetix.sky.business.category;

import com.selmetix.sky.api.BaseHandle;
import com.selmetix.sky.protocol.impl.BaseRequestObjectListener;
import com.selmetix.sky.protocol.model.Error;
import com.selmetix.sky.protocol.model.IntegerToken;
import com.selmetix.sky.protocol.processor.BaseBo;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.ThreadUtil;

/**
 * Stand-in for the sky client library's category business object. The category command's app
 * class, command id and reply layout are not in the first commit, and this build has no login
 * server (see BaseBo), so each query ends as BaseBo ends a request without a session: the
 * listener's onError (NetDisconnected) on the main thread, with the query's token, module and
 * codes. CategoryApi then answers from its cached (stale) entries.
 */
public class CategoryBo extends BaseBo implements ICategory {
    private static final AtomicInteger SERIAL = new AtomicInteger();

    public CategoryBo(BaseHandle handle) {
        super(handle);
    }

    @Override
    public IntegerToken queryCategory(final String[] windCodes, final BaseRequestObjectListener<CategoryResponse> listener) {
        final IntegerToken token = new IntegerToken(SERIAL.incrementAndGet());
        if (listener != null) {
            final Object requestData = windCodes == null ? null : Arrays.asList(windCodes);
            ThreadUtil.post(() -> listener.onError(Error.NetDisconnected, token, handle, requestData));
        }
        return token;
    }
}

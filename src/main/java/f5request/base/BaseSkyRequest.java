package f5request.base;

import androidx.annotation.NonNull;

import com.selmetix.sky.SkyLogInfo;

/**
 * One request of the F5 page to the sky server: its input model, the application class and
 * command it is sent as, its parameters, the class its answer is read as, and the response made
 * from that answer.
 *
 * @param <I> the input model
 * @param <O> the output model the answer is read as
 * @param <R> the response handed to the caller
 */
public abstract class BaseSkyRequest<I, O, R> {
    @NonNull
    protected final I inputModel;

    public BaseSkyRequest(@NonNull I inputModel) {
        this.inputModel = inputModel;
    }

    /** How the request shows in the sky log. */
    @NonNull
    public abstract SkyLogInfo getLogInfo();

    public abstract int getAppClass();

    public abstract int getCommandId();

    /** The class the server's answer is read as (the output model). */
    public abstract Class<?> getOutputClass();

    /** The parameters sent: a model, an array of texts or a text. */
    public abstract Object buildRequestParams();

    /** The response made from the output model the answer was read as. */
    @NonNull
    public abstract R createResponse(@NonNull O outputModel);
}

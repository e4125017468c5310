package request;

import androidx.annotation.NonNull;

import com.selmetix.f5request.model.in.FundBaseInfoInModel;

/**
 * The fund's base information (its founding date, yyyy-MM-dd, in cell 16 of the first row).
 */
public class FundBaseInfoRequest extends CommandCodeRequest<FundBaseInfoInModel> {
    public static final String CMD_CODE = "fund.baseinfo";

    public FundBaseInfoRequest(@NonNull FundBaseInfoInModel inputModel) {
        super(inputModel, CMD_CODE, "基金基本资料");
    }
}

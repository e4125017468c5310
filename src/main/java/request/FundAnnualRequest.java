package request;

import androidx.annotation.NonNull;

import com.selmetix.f5request.model.in.FundAnnualInModel;

/**
 * The fund's yearly returns against its peers' average and its benchmark (three blocks of rows,
 * each row a year's label and values).
 */
public class FundAnnualRequest extends CommandCodeRequest<FundAnnualInModel> {
    public static final String CMD_CODE = "fund.annual";

    public FundAnnualRequest(@NonNull FundAnnualInModel inputModel) {
        super(inputModel, CMD_CODE, "基金年度收益对比");
    }
}

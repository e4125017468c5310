package operation;

/**
 * The row tap listener {@link operate.BottomOperateAdapter}, under the package the fund ranking
 * page imports it from.
 */
public interface BottomOperateAdapter extends operate.BottomOperateAdapter {
}

package j2w.team.common.log;

/**
 * Description: 旧包名下的日志,与 j2w.team.modules.log.L 同一实现<br/>
 */
public class L extends j2w.team.modules.log.L {
}

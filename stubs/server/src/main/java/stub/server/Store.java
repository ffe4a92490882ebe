/*
 * Stand-in for the app's backend (NOT the real backend): the in-memory data and the rules of
 * the stub server (see StubServer.java for the HTTP contract). Seeded at start, lost at stop.
 * Entities are ordered maps holding every field the app's entity classes declare (null where
 * the entity allows it, [] for lists), so Gson fills the app's Kotlin data classes completely.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Pattern;

final class Store {
    static final int OK = 200, TOKEN_EXPIRED = 200105, FAIL = 500;

    /** An envelope error: code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    record StoredFile(String name, String safeName, String type, byte[] bytes) {}

    static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Z])(?=.*[a-z])(?=.*\\d)(?=.*[`~!@#$%^&*()_\\-+=<>?:\"{}|,.\\\\/;'\\[\\]·！￥…（）—《》？：“”【】、；‘，。])[\\w`~!@#$%^&*()_\\-+=<>?:\"{}|,.\\\\/;'\\[\\]·！￥…（）—《》？：“”【】、；‘，。]{8,16}");
    static final Pattern EMAIL = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final SecureRandom random = new SecureRandom();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>(); // loginName -> UserBean
    final Map<String, String> passwords = new HashMap<>();                // loginName -> password
    final Map<String, String> tokens = new HashMap<>();                   // token -> loginName
    final Map<String, Object[]> codes = new HashMap<>();                  // code -> {loginName, expiry}
    final Map<String, String> lastCode = new HashMap<>();                 // loginName -> last code mailed
    final Map<String, List<Map<String, Object>>> duties = new HashMap<>(); // region -> duty records
    final Map<String, Map<String, Object>> hotlines = new HashMap<>();    // region -> HotlineInfo
    final Map<Integer, Map<String, Object>> groups = new LinkedHashMap<>(); // id -> Record
    final Map<Integer, Set<String>> groupViewers = new HashMap<>();       // group id -> loginNames
    final Map<Integer, Map<String, Object>> persons = new LinkedHashMap<>(); // taskId -> SupervisionPerson
    final Map<Integer, Map<String, Object>> details = new HashMap<>();    // taskId -> SupSupervisionDetail
    final Map<Integer, List<Map<String, Object>>> histories = new HashMap<>(); // taskId -> HistoryBeans
    final Map<Integer, Integer> taskFiles = new HashMap<>();              // taskId -> attached file id
    final Map<Integer, StoredFile> files = new HashMap<>();
    final Map<String, Integer> photoSlots = new HashMap<>();              // "task-image/5" -> file id
    final String versionNo, startTime = now();
    final byte[] apk;
    int nextFileId = 1, nextHistoryId = 1;

    static String now() { return LocalDateTime.now().format(TIME); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static Fail err(String msg) { return new Fail(FAIL, msg); }

    static String str(JsonObject p, String k) {
        JsonElement e = p.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject p, String k, Integer def) {
        String s = str(p, k);
        if (s == null || s.isEmpty()) { if (def != null) return def; throw err("缺少参数 " + k); }
        try { return new BigDecimal(s).intValueExact(); } catch (RuntimeException e) { throw err("参数错误: " + k); }
    }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    Store(String versionNo, byte[] apk) {
        this.versionNo = versionNo;
        if (apk == null) { // placeholder upgrade file: 200 000 deterministic bytes
            apk = new byte[200_000];
            for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31 + (i >> 8));
        }
        this.apk = apk;
        seed();
    }

    // ---- seed (network.md §5.3; all values invented) ----
    private void user(int id, int supId, int adminId, String type, String name, String login, String region,
                      String regionName, String confirm) {
        users.put(login, m("id", id, "supId", supId, "adminId", adminId, "uniqueCode", "U" + (1000 + id),
                "userType", type, "name", name, "loginName", login, "phone", "1380000" + String.format("%04d", id),
                "email", login + "@example.org", "jobCode", "J01", "jobName", "督查专员", "jobLevelCode", "L1",
                "jobLevelName", "一级", "jobLvlCode", "P1", "jobLvlName", "科员", "regionalismRealCode", region,
                "regionalismCode", region, "regionalismName", regionName, "grade", "2", "orgCode", "ORG01",
                "orgName", "督查办公室", "state", "0", "confirmStatus", confirm));
        passwords.put(login, "Abcdef1!");
    }

    private void hotline(int id, String region, String name, String phone) {
        hotlines.put(region, m("businessPhone", "0000-1110000", "downFlag", false, "id", id, "localFlag", "1",
                "localState", "0", "officePhone", phone, "pofficePhone", "0000-1000000", "pregionalismRealCode", "990100",
                "regionalismCode", region, "regionalismName", name, "state", "0", "technicalPhone", "0000-1120000"));
    }

    private void seed() {
        user(1, 0, 1, "00", "管理员", "admin", "990100", "示例市", "1");
        user(2, 0, 2, "04", "市领导", "user04", "990100", "示例市", "1");
        user(3, 0, 0, "02", "访客", "guest", "990100", "示例市", "1"); // a type the app does not let in
        user(10, 10, 0, "01", "督查员一", "sup01", "990102", "东城区", "1");
        user(11, 11, 0, "01", "督查员二", "sup02", "990103", "西城区", "0");
        user(12, 12, 0, "01", "督查员三", "sup03", "990104", "南城区", "0");
        user(13, 13, 0, "01", "督查员四", "sup04", "990102", "东城区", "2"); // second confirmation
        user(14, 14, 0, "01", "督查员五", "sup05", "990102", "东城区", "3"); // a status with no confirmation page
        duties.put("990103", List.of(
                m("id", 1, "title", "五一值班确认", "dutyDate", "2024-05-01", "regionalismRealCode", "990103", "state", "0"),
                m("id", 2, "title", "五四值班确认", "dutyDate", "2024-05-04", "regionalismRealCode", "990103", "state", "0")));
        hotline(1, "990100", "示例市", "0000-1234567");
        hotline(2, "990102", "东城区", "0000-2345678");
        hotline(3, "990103", "西城区", "0000-3456789");
        hotline(4, "990104", "南城区", null); // "not yet opened"
        group(1, "第一督查组", "张三、李四", 75, new int[]{11, 12}, new String[]{"东城区", "西城区"});
        group(2, "第二督查组", "王五、赵六", 75, new int[]{21, 22}, new String[]{"南城区", "北城区"});
        group(3, "第三督查组", "孙七、周八", 100, new int[]{31, 32}, new String[]{"东城区", "西城区"});
        persons.get(31).put("reFlag", "2");
        details.get(31).put("contents", "请完善制度执行台账"); // the order the seeded feedback answers
        histories.get(31).add(m("id", nextHistoryId++, "groupId", 3, "supId", 131, "taskId", 31,
                "contents", "已完成整改并上传佐证材料", "result", null, "resultValue", null, "taskState", 100,
                "createBy", 131, "createTime", "2024-04-25 10:00:00", "updateBy", 131, "updateTime", "2024-04-25 10:00:00",
                "delMark", "0", "taskType", "0", "title", "整改反馈", "groupName", "第三督查组", "groupMember", "孙七、周八",
                "taskName", details.get(31).get("taskName"), "fileId", null, "fileName", null, "fileType", null, "filePath", null));
        // a group awaiting rectification confirmation (state 80): an order was issued to task 41
        group(4, "第四督查组", "吴九、郑十", 80, new int[]{41, 42}, new String[]{"北城区", "中城区"});
        persons.get(41).put("reFlag", "1");
        histories.get(41).add(m("id", nextHistoryId++, "groupId", 4, "supId", 141, "taskId", 41,
                "contents", "请于五日内整改台账缺失问题", "result", null, "resultValue", null, "taskState", 80,
                "createBy", 1, "createTime", "2024-04-22 09:30:00", "updateBy", 1, "updateTime", "2024-04-22 09:30:00",
                "delMark", "0", "taskType", "1", "title", "整改通知", "groupName", "第四督查组", "groupMember", "吴九、郑十",
                "taskName", details.get(41).get("taskName"), "fileId", null, "fileName", null, "fileType", null, "filePath", null));
        // more groups, so that the task list has a second page of ten (12 groups: 6 at 75, 5 at 100, 1 at 80)
        String[] more = {"第五督查组", "第六督查组", "第七督查组", "第八督查组", "第九督查组", "第十督查组", "第十一督查组", "第十二督查组"};
        for (int i = 0; i < more.length; i++) {
            int id = 5 + i;
            group(id, more[i], "成员甲" + id + "、成员乙" + id, id % 2 == 1 ? 75 : 100, new int[]{id * 10 + 1}, new String[]{"东城区"});
        }
    }

    private void group(int id, String name, String members, int state, int[] taskIds, String[] objects) {
        String list = String.join(",", objects), leader = members.split("、")[0];
        groups.put(id, m("id", id, "orgCode", "ORG01", "orgName", "督查办公室", "groupCode", "G00" + id,
                "groupName", name, "regionalismRealCode", "990100", "regionalismCode", "990100", "regionalismName", "示例市",
                "delMark", "0", "createBy", "admin", "createTime", "2024-04-01 09:00:00", "createTimeStr", "2024-04-01",
                "updateBy", "admin", "updateTime", "2024-04-01 09:00:00", "groupMember", members, "leader", leader,
                "groupPersonList", members, "supPersonList", list, "state", state, "stateName", stateName(state),
                "plannedFinishTime", "2024-06-30", "content", "2024年春季专项督查", "year", "2024", "supName", list));
        groupViewers.put(id, Set.of("admin", "user04", "sup01"));
        for (int i = 0; i < taskIds.length; i++) {
            int t = taskIds[i], supId = 100 + t;
            boolean saved = state == 100;
            persons.put(t, m("reTaskId", "", "groupId", id, "supId", supId, "supName", objects[i],
                    "regionalismName", objects[i], "reFlag", "0", "taskType", "0", "uniqueCode", "S" + supId, "grade", "3",
                    "taskId", t, "delMark", "0", "reMark", "0", "saveFlag", saved ? "1" : "0", "nameHs", ""));
            String mark = saved ? "1" : "0", res = saved ? "符合要求" : null;
            // A group holds either modules with nested items (the team screen lists only those) or items only.
            List<Map<String, Object>> g1 = new ArrayList<>(), g2 = new ArrayList<>(), leaves = new ArrayList<>(), duty = new ArrayList<>();
            duty.add(child(t * 100 + 11, 1, "领导责任", id, supId, t, mark, res, null));
            duty.add(child(t * 100 + 12, 2, "部门责任", id, supId, t, mark, res, null));
            leaves.add(child(t * 100 + 21, 1, "制度制定", id, supId, t, mark, res, null));
            leaves.add(child(t * 100 + 22, 2, "制度执行", id, supId, t, mark, res, null));
            g1.add(child(t * 100 + 1, 1, "责任落实", id, supId, t, mark, res, duty));
            g1.add(child(t * 100 + 2, 2, "制度建设", id, supId, t, mark, res, leaves));
            g2.add(child(t * 100 + 5, 1, "任务完成", id, supId, t, mark, res, null));
            g2.add(child(t * 100 + 6, 2, "群众满意", id, supId, t, mark, res, null));
            g2.add(child(t * 100 + 7, 3, "问题整改", id, supId, t, mark, res, null));
            details.put(t, m("taskDetail", new ArrayList<>(List.of(m("itemName", "组织领导", "supSupervisionDetailDTOS", g1),
                            m("itemName", "工作成效", "supSupervisionDetailDTOS", g2))),
                    "rectificationMark", "0", "fileName", "", "contents", "", "filePath", null,
                    "supervisionDate", saved ? "2024-04-20" : "", "saveFlag", saved ? "1" : "0",
                    "taskName", "2024年春季督查-" + objects[i], "fileType", ""));
            histories.put(t, new ArrayList<>());
        }
    }

    private static Map<String, Object> child(int id, int index, String item, int groupId, int supId, int taskId,
                                             String mark, String result, List<Map<String, Object>> leaves) {
        return m("id", id, "indexNo", index, "item", item, "taskModule", leaves == null ? "督查内容" : item, "taskConcrete", item + "情况",
                "implementMark", mark, "effectMark", mark, "result", result, "tastState", "0", "createBy", 1,
                "updateBy", 1, "delMark", "0", "groupId", groupId, "supId", supId, "taskId", taskId,
                "supSupervisionDetailDTOS", leaves);
    }

    static String stateName(int state) { return state == 100 ? "已完成" : state == 80 ? "整改确认" : "督查中"; }

    // ---- auth ----
    Map<String, Object> auth(String token) {
        String login = empty(token) ? null : tokens.get(token);
        if (login == null) throw new Fail(TOKEN_EXPIRED, "登录已过期，请重新登录");
        return users.get(login);
    }

    String login(String loginName, String password) {
        Map<String, Object> u = loginName == null ? null : users.get(loginName);
        if (u == null || password == null || !password.equals(passwords.get(loginName))) throw err("账号或密码错误");
        if (!"0".equals(u.get("state"))) throw err("账号已停用");
        String token = UUID.randomUUID().toString();
        tokens.put(token, loginName);
        return token;
    }

    String sendCode(String loginName) {
        Map<String, Object> u = loginName == null ? null : users.get(loginName);
        if (u == null) throw err("账号不存在");
        String email = (String) u.get("email");
        if (empty(email)) throw err("该账号未绑定邮箱");
        codes.values().removeIf(c -> (long) c[1] < System.currentTimeMillis() || c[0].equals(loginName));
        String code;
        do code = String.format("%06d", random.nextInt(1_000_000)); while (codes.containsKey(code));
        codes.put(code, new Object[]{loginName, System.currentTimeMillis() + 5 * 60_000L});
        lastCode.put(loginName, code);
        System.out.println("[mail] to " + email + " (" + loginName + "): 您的验证码是 " + code + "，5分钟内有效");
        int at = email.indexOf('@');
        return email.charAt(0) + "***" + email.substring(at);
    }

    String verifyCode(String vCode) {
        Object[] c = vCode == null ? null : codes.remove(vCode);
        if (c == null || (long) c[1] < System.currentTimeMillis()) throw err("验证码错误或已过期");
        String login = (String) c[0], chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789!@#$%&*", password;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 12; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            password = sb.toString();
        } while (!PASSWORD.matcher(password).matches());
        passwords.put(login, password);
        System.out.println("[mail] to " + users.get(login).get("email") + " (" + login + "): 您的新密码是 " + password + "，请登录后修改");
        return "ok";
    }

    String changePassword(Map<String, Object> u, String oldPass, String newPass) {
        String login = (String) u.get("loginName");
        if (oldPass == null || !oldPass.equals(passwords.get(login))) throw err("原密码错误");
        if (newPass == null || !PASSWORD.matcher(newPass).matches())
            throw err("新密码须为8-16位，包含大写字母、小写字母、数字和特殊字符");
        passwords.put(login, newPass);
        return "ok";
    }

    Map<String, Object> userById(Map<String, Object> u, String idKey, int id) {
        boolean self = ((int) u.get(idKey)) == id && ("supId".equals(idKey) == "01".equals(u.get("userType")));
        if (!self) throw err("无权限");
        return u;
    }

    Map<String, Object> updateUser(Map<String, Object> u, JsonObject body, String idKey) {
        userById(u, idKey, num(body, idKey, null));
        String phone = str(body, "phone"), email = str(body, "email");
        if (phone != null && !phone.matches("\\d{11}")) throw err("手机号格式错误");
        if (!empty(email) && !EMAIL.matcher(email).matches()) throw err("邮箱格式错误");
        if (phone != null) u.put("phone", phone);
        if (email != null) u.put("email", email);
        return u;
    }

    // ---- duty, hotline, version ----
    Map<String, Object> dutyPage(Map<String, Object> u, int current, int size) {
        return page(duties.getOrDefault((String) u.get("regionalismRealCode"), List.of()), current, size);
    }

    static Map<String, Object> page(List<Map<String, Object>> all, int current, int size) {
        if (current < 1 || size < 1) throw err("分页参数错误");
        int from = Math.min(all.size(), (current - 1) * size), to = Math.min(all.size(), from + size);
        return m("current", current, "pages", (all.size() + size - 1) / size, "records", new ArrayList<>(all.subList(from, to)),
                "size", size, "total", all.size());
    }

    Map<String, Object> hotline(String rrCode) {
        Map<String, Object> h = rrCode == null ? null : hotlines.get(rrCode);
        if (h == null) throw err("未找到该区划的热线信息");
        return h;
    }

    Map<String, Object> version(String base) {
        return m("id", 1, "publishTime", startTime, "versionNo", versionNo, "isLast", "1",
                "downloadUrl", base + "/download/supervision.apk", "createBy", "admin", "createTime", startTime,
                "updateBy", "admin", "updateTime", startTime, "delMark", "0");
    }

    // ---- task groups ----
    Map<String, Object> groupPage(Map<String, Object> u, JsonObject p) {
        String state = str(p, "state"), name = str(p, "groupName"), member = str(p, "groupMember");
        List<Map<String, Object>> mine = new ArrayList<>(), shown = new ArrayList<>();
        int pend = 0, done = 0;
        for (Map<String, Object> g : groups.values()) {
            if (!groupViewers.get((Integer) g.get("id")).contains((String) u.get("loginName"))) continue;
            if (!empty(name) && !((String) g.get("groupName")).contains(name)) continue;
            if (!empty(member) && !((String) g.get("groupMember")).contains(member)) continue;
            mine.add(g);
            int s = (int) g.get("state");
            if (s == 75) pend++;
            if (s == 100) done++;
            if (empty(state) || "-1".equals(state) || state.equals(String.valueOf(s))) shown.add(g);
        }
        Map<String, Object> r = page(shown, num(p, "current", 1), num(p, "size", 10));
        return m("total", mine.size(), "records", r.get("records"), "size", r.get("size"), "current", r.get("current"),
                "pages", r.get("pages"), "pendTotal", pend, "doneTotal", done);
    }

    Map<String, Object> group(int id) {
        Map<String, Object> g = groups.get(id);
        if (g == null) throw err("督查组不存在");
        return g;
    }

    List<Map<String, Object>> members(int groupId) {
        group(groupId);
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> p : persons.values()) if ((int) p.get("groupId") == groupId) r.add(p);
        return r;
    }

    Map<String, Object> confirm(JsonObject p) {
        int id = num(p, "groupId", null);
        Map<String, Object> g = group(id);
        if ((int) g.get("state") != 75) throw err("该督查组不在督查中，不能提交");
        g.put("state", 100);
        g.put("stateName", stateName(100));
        g.put("updateTime", now());
        return saveDetail(str(p, "contents"), new ArrayList<>(), String.valueOf(id), Objects.toString(str(p, "reMark"), "0"),
                str(p, "supervisionDate"), num(p, "taskId", 0), str(p, "taskName"), "100", null, null);
    }

    // ---- supervision records ----
    Map<String, Object> detail(int taskId) {
        Map<String, Object> d = details.get(taskId);
        if (d == null) throw err("督查任务不存在");
        return d;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> findChild(List<Map<String, Object>> children, int id) {
        if (children == null) return null;
        for (Map<String, Object> c : children) {
            if ((int) c.get("id") == id) return c;
            Map<String, Object> f = findChild((List<Map<String, Object>>) c.get("supSupervisionDetailDTOS"), id);
            if (f != null) return f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> saveTask(Map<String, Object> u, JsonObject p) {
        int taskId = num(p, "taskId", null);
        Map<String, Object> d = detail(taskId), person = persons.get(taskId);
        JsonArray list = p.has("deatilList") && p.get("deatilList").isJsonArray() ? p.getAsJsonArray("deatilList") : new JsonArray();
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) throw err("参数错误: deatilList");
            Map<String, Object> c = null;
            for (Map<String, Object> g : (List<Map<String, Object>>) d.get("taskDetail")) {
                c = findChild((List<Map<String, Object>>) g.get("supSupervisionDetailDTOS"), num(e.getAsJsonObject(), "id", null));
                if (c != null) break;
            }
            if (c == null) throw err("督查项不存在: " + str(e.getAsJsonObject(), "id"));
            found.add(c);
        }
        ArrayList<Map<String, Object>> echo = new ArrayList<>();
        for (int i = 0; i < found.size(); i++) {
            JsonObject in = list.get(i).getAsJsonObject();
            Map<String, Object> c = found.get(i);
            if (str(in, "implementMark") != null) c.put("implementMark", str(in, "implementMark"));
            if (str(in, "effectMark") != null) c.put("effectMark", str(in, "effectMark"));
            if (!empty(str(in, "result"))) c.put("result", str(in, "result"));
            echo.add(m("effectMark", c.get("effectMark"), "groupId", c.get("groupId"), "id", c.get("id"),
                    "implementMark", c.get("implementMark"), "result", Objects.toString(c.get("result"), ""), "taskId", taskId));
        }
        String contents = str(p, "contents"), reMark = Objects.toString(str(p, "reMark"), "0"), date = str(p, "supervisionDate");
        // Every save of an object with an order re-sends it with reMark "1"; only changed contents are a new order.
        boolean newOrder = "1".equals(reMark) && !empty(contents) && !contents.equals(d.get("contents"));
        if (contents != null) d.put("contents", contents);
        if (date != null) d.put("supervisionDate", date);
        d.put("rectificationMark", reMark);
        d.put("saveFlag", "1");
        person.put("saveFlag", "1");
        Map<String, Object> g = groups.get((Integer) person.get("groupId"));
        if (newOrder) {
            person.put("reFlag", "1");
            person.put("reMark", "1");
            String t = now();
            histories.get(taskId).add(m("id", nextHistoryId++, "groupId", g.get("id"), "supId", person.get("supId"),
                    "taskId", taskId, "contents", Objects.toString(contents, ""), "result", null, "resultValue", null,
                    "taskState", g.get("state"), "createBy", u.get("id"), "createTime", t, "updateBy", u.get("id"),
                    "updateTime", t, "delMark", "0", "taskType", "1", "title", "整改通知", "groupName", g.get("groupName"),
                    "groupMember", g.get("groupMember"), "taskName", d.get("taskName"), "fileId", null, "fileName", null,
                    "fileType", null, "filePath", null));
        }
        Integer fid = taskFiles.get(taskId);
        return saveDetail((String) d.get("contents"), echo, String.valueOf(g.get("id")), reMark, (String) d.get("supervisionDate"),
                taskId, Objects.toString(str(p, "taskName"), (String) d.get("taskName")), String.valueOf(g.get("state")),
                fid == null ? null : String.valueOf(fid), d);
    }

    private static Map<String, Object> saveDetail(String contents, ArrayList<Map<String, Object>> list, String groupId,
                                                  String reMark, String date, int taskId, String taskName, String taskState,
                                                  String fileId, Map<String, Object> d) {
        boolean f = fileId != null;
        return m("contents", contents, "deatilList", list, "groupId", groupId, "reMark", reMark, "supervisionDate", date,
                "taskId", taskId, "taskName", taskName, "taskState", taskState, "saveFlag", d == null ? null : "1",
                "fileId", fileId, "fileName", f ? d.get("fileName") : null, "fileType", f ? d.get("fileType") : null,
                "filePath", f ? d.get("filePath") : null);
    }

    Map<String, Object> history(int taskId) {
        Map<String, Object> d = detail(taskId);
        List<Map<String, Object>> h = new ArrayList<>(histories.get(taskId));
        Collections.reverse(h);
        Integer fid = taskFiles.get(taskId);
        return m("fileName", d.get("fileName"), "filePath", Objects.toString(d.get("filePath"), ""), "saveFlag", d.get("saveFlag"),
                "supervisionDate", d.get("supervisionDate"), "history", h, "taskTile", d.get("taskName"), "taskId", taskId,
                "fileType", d.get("fileType"), "fileId", fid == null ? "" : String.valueOf(fid));
    }

    // ---- files ----
    int storeFile(String name, String type, byte[] bytes) {
        if (empty(type) || type.endsWith("/*")) {
            if (bytes.length > 3 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8 && (bytes[2] & 0xff) == 0xFF) type = "image/jpeg";
            else if (bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G') type = "image/png";
            else if (empty(type)) type = "application/octet-stream";
        }
        String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(nextFileId, new StoredFile(name, safe.isEmpty() ? "file" : safe, type, bytes));
        return nextFileId++;
    }

    String url(String base, int fileId) { return base + "/files/" + fileId + "/" + files.get(fileId).safeName(); }

    Map<String, Object> fileBean(String base, int fileId) {
        StoredFile f = files.get(fileId);
        return m("fileName", f.name(), "filePath", url(base, fileId), "fileType", f.type());
    }

    String attach(String base, int taskId, int fileId) {
        Map<String, Object> d = detail(taskId);
        taskFiles.put(taskId, fileId);
        d.putAll(fileBean(base, fileId));
        return url(base, fileId);
    }
}

/*
 * Holds the endpoint addresses used for network calls, as string constants. Apart from
 * DAIKUANLIST, which is an absolute address on another host, every entry is built by appending a
 * relative path to SERVER. Changing SERVER therefore moves all of the others at once.
 */
package com.solravan.gamerepurchase.utils;

/**
 * Has only static constants. Each value is a compile-time constant string, so callers read it
 * without creating an instance.
 */
public class Urls {

    /**
     * Base address ending in a slash. Each path appended to it starts without one, so
     * concatenation gives exactly one separator. Paths under api/user, api/huajianji, api/news and
     * api/product end in .html, while the api/cun paths have no suffix, so a new entry should
     * follow the style of its group.
     */
    public static final String SERVER = "http://server.example/";

    /*
    获取所有创业贷的列表
     */
    public static final String DAIKUANLIST = "https://loans.example/ShopV2/Product/getProductList.html";
    /**
     * 获取验证码
     */
    public static final String GETCODE = SERVER + "api/user/sendsms.html";
    /**
     * 登录接口
     */
    public static final String LOGIN = SERVER + "api/user/login.html";
    /**
     * 分类图标列表
     */
    public static final String ICONLIST = SERVER + "api/huajianji/icons.html";
    /**
     * 添加账单
     */
    public static final String ADDLIST = SERVER + "api/huajianji/add.html";
    /**
     * 服务器日期
     */
    public static final String SWITCH = SERVER + "api/user/serverdate.html";
    /**
     * 发现页开关
     */
    public static final String KAIGUAN = SERVER + "api/huajianji/faxian.html";
    /*
    获取所有贷款项目
     */
    public static final String HOME = SERVER + "api/huajianji/home.html";
    /**
     * 资讯接口
     */
    public static final String NEWS = SERVER + "api/news/list.html";
    //贷款账单列表
    public static final String ZHANGDANLIST = SERVER + "api/huajianji/zhandan.html";
    //删除账单
    public static final String DELETEZHANGDAN = SERVER + "api/huajianji/delete.html";
    //编辑创业贷款
    public static final String EDIT = SERVER + "api/huajianji/edit.html";
    //查看创业贷款详情
    public static final String DETAILS = SERVER + "api/huajianji/detail.html";
    /*
    获取贷款项目的列表（包括二级菜单）
     */
    public static final String SECENDLIST = SERVER + "api/product/list.html";
    /**
     * 新闻详情
     */
    public static final String NEWSDETAILS = SERVER + "api/product/click.html";
    /**
     * 点击列表项（包括二级菜单）
     */
    public static final String CLICK = SERVER + "api/product/click.html";
    /**
     * 点击过后的列表
     */
    public static final String CLICKLIST = SERVER + "api/product/mylist.html";
    /*
    存款的列表
     */
    public static final String CUNLIST = SERVER + "api/cun/list";
    /*
    创建存款计划
     */
    public static final String ADDCUNKUAN = SERVER + "api/cun/add";
    /*
    编辑存款计划
     */
    public static final String MODIFY = SERVER + "api/cun/edit";
    /*
    查看存款明细
     */
    public static final String CUNDETAILS = SERVER + "api/cun/detail";
    /*
    添加存款记录
     */
    public static final String ADDITEM = SERVER + "api/cun/additem";
    /*
    完成存款计划
     */
    public static final String COMPLATE = SERVER + "api/cun/complate";
    /*
    删除存款计划
     */
    public static final String DELETE = SERVER + "api/cun/delete";
}

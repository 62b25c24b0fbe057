<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<h1><c:out value="${greeting}"/></h1>
<p>Views of this page in this session: ${sessionScope.views}</p>
<form method="post" action="action?rid=upload" enctype="multipart/form-data">
    <input type="text" name="note" placeholder="a note">
    <input type="file" name="upload">
    <button type="submit">Upload</button>
</form>

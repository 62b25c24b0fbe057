<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<h1>Last upload</h1>
<ul>
<c:forEach var="upload" items="${sessionScope.uploads}"><li><c:out value="${upload}"/></li>
</c:forEach>
</ul>
